/*
 * Declares 434 public static final int constants and nothing else, so the class is only a table of
 * names and numbers that other code reads directly. Each initializer is a literal, which makes
 * each field a compile-time constant: Java copies the number into any class that reads it, and the
 * field can serve as a switch case label. A changed value therefore reaches already compiled
 * readers only when they are rebuilt. No two fields share a value. In numeric order the fields
 * interleave by suffix, with the idSmall fields for a suffix just below the uppercase fields for
 * the same suffix, spanning 2131427347 to 2131429434.
 */
package app.resources2;

/**
 * Resource IDs.
 */
public final class ResourceIds {

    /**
     * The uppercase base names idA through idZ run from 2131427451 to 2131427511 in letter order,
     * starting one above idSmallZ (2131427450). The steps are uneven: idB is 2131427452 but idC
     * jumps to 2131427456, so a neighbour's value plus a fixed offset does not give the next
     * constant.
     */
    public static final int idA = 2131427451;

    /**
     * The 0-suffixed uppercase fields climb from 2131427644 here to 2131427773 at idZ0, above the
     * whole idSmall 0-suffixed run, which tops out at idSmallZ0 = 2131427610.
     */
    public static final int idA0 = 2131427644;

    /**
     * The 1-suffixed uppercase fields run from this value to 2131428036 at idZ1; idA1 is exactly
     * idSmallZ1 + 1 (2131427882 + 1).
     */
    public static final int idA1 = 2131427883;

    /**
     * The 2-suffixed uppercase fields start one above idSmallZ2 (2131428308) and end at idZ2 =
     * 2131428630.
     */
    public static final int idA2 = 2131428309;

    /**
     * The 3-suffixed uppercase fields start one above idSmallZ3 (2131428660) and end at idZ3 =
     * 2131428708.
     */
    public static final int idA3 = 2131428661;

    /**
     * The 4-suffixed uppercase fields run to idZ4 = 2131428964; this one sits two above idSmallZ4
     * (2131428847), so "one above the last idSmall field" does not hold for every suffix.
     */
    public static final int idA4 = 2131428849;

    /**
     * The 5-suffixed uppercase fields start one above idSmallZ5 (2131429184) and end at idZ5 =
     * 2131429215.
     */
    public static final int idA5 = 2131429185;

    /**
     * The 6-suffixed uppercase fields run from here to idZ6 = 2131429370; the step up from
     * idSmallZ6 (2131429292) is seven.
     */
    public static final int idA6 = 2131429299;

    /**
     * For every uppercase letter the eight fields rise with the suffix, because each suffix's run
     * lies wholly above the previous one; for B that is 2131427452 up to idB6 = 2131429300.
     */
    public static final int idB = 2131427452;

    public static final int idB0 = 2131427648;

    public static final int idB1 = 2131427972;

    public static final int idB2 = 2131428310;

    public static final int idB3 = 2131428662;

    public static final int idB4 = 2131428850;

    public static final int idB5 = 2131429186;

    public static final int idB6 = 2131429300;

    /**
     * The step from idB to idC is four (2131427452 to 2131427456), while most neighbouring base
     * letters differ by one.
     */
    public static final int idC = 2131427456;

    public static final int idC0 = 2131427649;

    public static final int idC1 = 2131427973;

    public static final int idC2 = 2131428311;

    public static final int idC3 = 2131428664;

    public static final int idC4 = 2131428851;

    public static final int idC5 = 2131429187;

    public static final int idC6 = 2131429310;

    public static final int idD = 2131427460;

    public static final int idD0 = 2131427650;

    public static final int idD1 = 2131427974;

    public static final int idD2 = 2131428312;

    public static final int idD3 = 2131428665;

    public static final int idD4 = 2131428852;

    public static final int idD5 = 2131429188;

    public static final int idD6 = 2131429311;

    public static final int idE = 2131427461;

    public static final int idE0 = 2131427651;

    public static final int idE1 = 2131427975;

    public static final int idE2 = 2131428313;

    public static final int idE3 = 2131428666;

    public static final int idE4 = 2131428853;

    public static final int idE5 = 2131429189;

    public static final int idE6 = 2131429312;

    public static final int idF = 2131427462;

    public static final int idF0 = 2131427680;

    /**
     * Between idE1 (2131427975) and idF1 the value jumps by fourteen, another uneven step within
     * one suffix run.
     */
    public static final int idF1 = 2131427989;

    public static final int idF2 = 2131428314;

    public static final int idF3 = 2131428667;

    public static final int idF4 = 2131428854;

    public static final int idF5 = 2131429190;

    public static final int idF6 = 2131429313;

    public static final int idG = 2131427463;

    public static final int idG0 = 2131427682;

    public static final int idG1 = 2131427994;

    public static final int idG2 = 2131428320;

    public static final int idG3 = 2131428668;

    public static final int idG4 = 2131428855;

    public static final int idG5 = 2131429191;

    public static final int idG6 = 2131429314;

    public static final int idH = 2131427465;

    public static final int idH0 = 2131427705;

    public static final int idH1 = 2131428004;

    /**
     * idH2 is 103 above idG2 (2131428320), the widest gap between neighbouring letters in the
     * uppercase 2-suffixed run.
     */
    public static final int idH2 = 2131428423;

    public static final int idH3 = 2131428669;

    public static final int idH4 = 2131428856;

    public static final int idH5 = 2131429192;

    public static final int idH6 = 2131429315;

    public static final int idI = 2131427466;

    public static final int idI0 = 2131427706;

    public static final int idI1 = 2131428005;

    public static final int idI2 = 2131428424;

    public static final int idI3 = 2131428670;

    public static final int idI4 = 2131428857;

    public static final int idI5 = 2131429193;

    public static final int idI6 = 2131429316;

    public static final int idJ = 2131427467;

    public static final int idJ0 = 2131427707;

    public static final int idJ1 = 2131428006;

    public static final int idJ2 = 2131428425;

    public static final int idJ3 = 2131428671;

    public static final int idJ4 = 2131428858;

    public static final int idJ5 = 2131429194;

    public static final int idJ6 = 2131429317;

    public static final int idK = 2131427468;

    public static final int idK0 = 2131427708;

    public static final int idK1 = 2131428007;

    public static final int idK2 = 2131428426;

    public static final int idK3 = 2131428673;

    public static final int idK4 = 2131428859;

    public static final int idK5 = 2131429195;

    public static final int idK6 = 2131429318;

    public static final int idL = 2131427469;

    public static final int idL0 = 2131427709;

    public static final int idL1 = 2131428008;

    public static final int idL2 = 2131428560;

    public static final int idL3 = 2131428674;

    public static final int idL4 = 2131428861;

    public static final int idL5 = 2131429196;

    public static final int idL6 = 2131429319;

    public static final int idM = 2131427470;

    public static final int idM0 = 2131427710;

    public static final int idM1 = 2131428009;

    public static final int idM2 = 2131428563;

    public static final int idM3 = 2131428675;

    public static final int idM4 = 2131428866;

    public static final int idM5 = 2131429197;

    public static final int idM6 = 2131429320;

    /**
     * idN is 22 above idM (2131427470); after it the base run returns to steps of one through idQ.
     */
    public static final int idN = 2131427492;

    public static final int idN0 = 2131427711;

    public static final int idN1 = 2131428010;

    public static final int idN2 = 2131428614;

    public static final int idN3 = 2131428676;

    public static final int idN4 = 2131428874;

    public static final int idN5 = 2131429198;

    public static final int idN6 = 2131429321;

    public static final int idO = 2131427493;

    public static final int idO0 = 2131427732;

    public static final int idO1 = 2131428011;

    public static final int idO2 = 2131428616;

    public static final int idO3 = 2131428677;

    public static final int idO4 = 2131428876;

    public static final int idO5 = 2131429199;

    public static final int idO6 = 2131429322;

    public static final int idP = 2131427494;

    public static final int idP0 = 2131427733;

    public static final int idP1 = 2131428012;

    public static final int idP2 = 2131428618;

    public static final int idP3 = 2131428678;

    public static final int idP4 = 2131428887;

    public static final int idP5 = 2131429200;

    public static final int idP6 = 2131429326;

    public static final int idQ = 2131427495;

    public static final int idQ0 = 2131427734;

    public static final int idQ1 = 2131428013;

    public static final int idQ2 = 2131428619;

    public static final int idQ3 = 2131428680;

    public static final int idQ4 = 2131428888;

    public static final int idQ5 = 2131429201;

    /**
     * idQ6 is eleven above idP6 (2131429326), so the 6-suffixed run also has uneven steps.
     */
    public static final int idQ6 = 2131429337;

    public static final int idR = 2131427503;

    public static final int idR0 = 2131427735;

    public static final int idR1 = 2131428014;

    public static final int idR2 = 2131428620;

    public static final int idR3 = 2131428694;

    public static final int idR4 = 2131428898;

    public static final int idR5 = 2131429202;

    public static final int idR6 = 2131429338;

    public static final int idS = 2131427504;

    public static final int idS0 = 2131427736;

    public static final int idS1 = 2131428026;

    public static final int idS2 = 2131428622;

    public static final int idS3 = 2131428695;

    public static final int idS4 = 2131428900;

    public static final int idS5 = 2131429203;

    public static final int idS6 = 2131429339;

    public static final int idT = 2131427505;

    public static final int idT0 = 2131427737;

    public static final int idT1 = 2131428028;

    public static final int idT2 = 2131428623;

    public static final int idT3 = 2131428696;

    public static final int idT4 = 2131428904;

    public static final int idT5 = 2131429205;

    /**
     * idT6 is 18 above idS6 (2131429339).
     */
    public static final int idT6 = 2131429357;

    public static final int idU = 2131427506;

    public static final int idU0 = 2131427738;

    public static final int idU1 = 2131428029;

    public static final int idU2 = 2131428624;

    public static final int idU3 = 2131428697;

    public static final int idU4 = 2131428909;

    public static final int idU5 = 2131429207;

    public static final int idU6 = 2131429358;

    public static final int idV = 2131427507;

    public static final int idV0 = 2131427740;

    public static final int idV1 = 2131428032;

    public static final int idV2 = 2131428625;

    public static final int idV3 = 2131428698;

    public static final int idV4 = 2131428910;

    public static final int idV5 = 2131429210;

    public static final int idV6 = 2131429362;

    public static final int idW = 2131427508;

    public static final int idW0 = 2131427741;

    public static final int idW1 = 2131428033;

    public static final int idW2 = 2131428626;

    public static final int idW3 = 2131428699;

    public static final int idW4 = 2131428911;

    public static final int idW5 = 2131429212;

    public static final int idW6 = 2131429365;

    public static final int idX = 2131427509;

    public static final int idX0 = 2131427742;

    public static final int idX1 = 2131428034;

    public static final int idX2 = 2131428627;

    public static final int idX3 = 2131428702;

    public static final int idX4 = 2131428913;

    public static final int idX5 = 2131429213;

    public static final int idX6 = 2131429368;

    public static final int idY = 2131427510;

    public static final int idY0 = 2131427743;

    public static final int idY1 = 2131428035;

    public static final int idY2 = 2131428628;

    public static final int idY3 = 2131428703;

    /**
     * idY4 is 49 above idX4 (2131428913), and idZ4 follows two above it.
     */
    public static final int idY4 = 2131428962;

    public static final int idY5 = 2131429214;

    public static final int idY6 = 2131429369;

    public static final int idZ = 2131427511;

    public static final int idZ0 = 2131427773;

    public static final int idZ1 = 2131428036;

    public static final int idZ2 = 2131428630;

    public static final int idZ3 = 2131428708;

    public static final int idZ4 = 2131428964;

    public static final int idZ5 = 2131429215;

    public static final int idZ6 = 2131429370;

    /**
     * This is the lowest value in the class. idSmallA through idSmallX take the 24 consecutive
     * values 2131427347 to 2131427370.
     */
    public static final int idSmallA = 2131427347;

    /**
     * The idSmall 0-suffixed fields run from 2131427513, two above idZ (2131427511), to idSmallZ0
     * = 2131427610, just below idA0.
     */
    public static final int idSmallA0 = 2131427513;

    /**
     * The idSmall 1-suffixed run starts one above idZ0 (2131427773) and ends at idSmallZ1 =
     * 2131427882.
     */
    public static final int idSmallA1 = 2131427774;

    /**
     * The idSmall 2-suffixed run starts one above idZ1 (2131428036) and ends at idSmallZ2 =
     * 2131428308.
     */
    public static final int idSmallA2 = 2131428037;

    /**
     * The idSmall 3-suffixed run starts two above idZ2 (2131428630) and ends at idSmallZ3 =
     * 2131428660.
     */
    public static final int idSmallA3 = 2131428632;

    /**
     * The idSmall 4-suffixed run starts one above idZ3 (2131428708) and ends at idSmallZ4 =
     * 2131428847.
     */
    public static final int idSmallA4 = 2131428709;

    /**
     * The idSmall 5-suffixed run starts two above idZ4 (2131428964) and ends at idSmallZ5 =
     * 2131429184.
     */
    public static final int idSmallA5 = 2131428966;

    /**
     * idSmallA6 through idSmallX6 take consecutive values from here to 2131429239. idSmallY6 is
     * 2131429241 and idSmallZ6 jumps to 2131429292.
     */
    public static final int idSmallA6 = 2131429216;

    /**
     * Suffix 7 exists only for idSmallA through idSmallR, which is 18 fields. Their values, from
     * 2131429372 (two above idZ6) upward, are the highest in the class.
     */
    public static final int idSmallA7 = 2131429372;

    public static final int idSmallB = 2131427348;

    public static final int idSmallB0 = 2131427514;

    public static final int idSmallB1 = 2131427775;

    public static final int idSmallB2 = 2131428038;

    public static final int idSmallB3 = 2131428633;

    public static final int idSmallB4 = 2131428710;

    public static final int idSmallB5 = 2131428972;

    public static final int idSmallB6 = 2131429217;

    public static final int idSmallB7 = 2131429374;

    public static final int idSmallC = 2131427349;

    public static final int idSmallC0 = 2131427516;

    public static final int idSmallC1 = 2131427776;

    public static final int idSmallC2 = 2131428069;

    public static final int idSmallC3 = 2131428634;

    public static final int idSmallC4 = 2131428711;

    public static final int idSmallC5 = 2131428993;

    public static final int idSmallC6 = 2131429218;

    public static final int idSmallC7 = 2131429375;

    public static final int idSmallD = 2131427350;

    public static final int idSmallD0 = 2131427517;

    public static final int idSmallD1 = 2131427777;

    public static final int idSmallD2 = 2131428070;

    public static final int idSmallD3 = 2131428636;

    public static final int idSmallD4 = 2131428712;

    public static final int idSmallD5 = 2131429026;

    public static final int idSmallD6 = 2131429219;

    public static final int idSmallD7 = 2131429376;

    public static final int idSmallE = 2131427351;

    public static final int idSmallE0 = 2131427518;

    public static final int idSmallE1 = 2131427804;

    public static final int idSmallE2 = 2131428076;

    public static final int idSmallE3 = 2131428637;

    public static final int idSmallE4 = 2131428737;

    /**
     * idSmallE5 is 102 above idSmallD5 (2131429026), so the idSmall 5-suffixed run is far from
     * evenly spaced.
     */
    public static final int idSmallE5 = 2131429128;

    public static final int idSmallE6 = 2131429220;

    public static final int idSmallE7 = 2131429389;

    public static final int idSmallF = 2131427352;

    public static final int idSmallF0 = 2131427519;

    public static final int idSmallF1 = 2131427828;

    public static final int idSmallF2 = 2131428091;

    public static final int idSmallF3 = 2131428638;

    public static final int idSmallF4 = 2131428738;

    public static final int idSmallF5 = 2131429129;

    public static final int idSmallF6 = 2131429221;

    public static final int idSmallF7 = 2131429390;

    public static final int idSmallG = 2131427353;

    public static final int idSmallG0 = 2131427520;

    public static final int idSmallG1 = 2131427831;

    public static final int idSmallG2 = 2131428092;

    public static final int idSmallG3 = 2131428639;

    public static final int idSmallG4 = 2131428756;

    public static final int idSmallG5 = 2131429130;

    public static final int idSmallG6 = 2131429222;

    public static final int idSmallG7 = 2131429391;

    public static final int idSmallH = 2131427354;

    public static final int idSmallH0 = 2131427532;

    public static final int idSmallH1 = 2131427832;

    public static final int idSmallH2 = 2131428093;

    public static final int idSmallH3 = 2131428640;

    public static final int idSmallH4 = 2131428758;

    /**
     * From idSmallH5 through idSmallW5 (2131429180) the values are consecutive; idSmallX5 then
     * skips one, to 2131429182.
     */
    public static final int idSmallH5 = 2131429165;

    public static final int idSmallH6 = 2131429223;

    public static final int idSmallH7 = 2131429393;

    public static final int idSmallI = 2131427355;

    public static final int idSmallI0 = 2131427571;

    public static final int idSmallI1 = 2131427834;

    public static final int idSmallI2 = 2131428094;

    public static final int idSmallI3 = 2131428641;

    public static final int idSmallI4 = 2131428760;

    public static final int idSmallI5 = 2131429166;

    public static final int idSmallI6 = 2131429224;

    public static final int idSmallI7 = 2131429394;

    public static final int idSmallJ = 2131427356;

    public static final int idSmallJ0 = 2131427572;

    public static final int idSmallJ1 = 2131427838;

    public static final int idSmallJ2 = 2131428095;

    public static final int idSmallJ3 = 2131428642;

    public static final int idSmallJ4 = 2131428761;

    public static final int idSmallJ5 = 2131429167;

    public static final int idSmallJ6 = 2131429225;

    public static final int idSmallJ7 = 2131429406;

    public static final int idSmallK = 2131427357;

    public static final int idSmallK0 = 2131427573;

    public static final int idSmallK1 = 2131427839;

    public static final int idSmallK2 = 2131428096;

    public static final int idSmallK3 = 2131428643;

    public static final int idSmallK4 = 2131428763;

    public static final int idSmallK5 = 2131429168;

    public static final int idSmallK6 = 2131429226;

    public static final int idSmallK7 = 2131429407;

    public static final int idSmallL = 2131427358;

    public static final int idSmallL0 = 2131427574;

    public static final int idSmallL1 = 2131427840;

    public static final int idSmallL2 = 2131428097;

    public static final int idSmallL3 = 2131428645;

    public static final int idSmallL4 = 2131428764;

    public static final int idSmallL5 = 2131429169;

    public static final int idSmallL6 = 2131429227;

    public static final int idSmallL7 = 2131429408;

    public static final int idSmallM = 2131427359;

    public static final int idSmallM0 = 2131427575;

    public static final int idSmallM1 = 2131427844;

    public static final int idSmallM2 = 2131428098;

    public static final int idSmallM3 = 2131428646;

    public static final int idSmallM4 = 2131428768;

    public static final int idSmallM5 = 2131429170;

    public static final int idSmallM6 = 2131429228;

    public static final int idSmallM7 = 2131429409;

    public static final int idSmallN = 2131427360;

    public static final int idSmallN0 = 2131427576;

    public static final int idSmallN1 = 2131427845;

    public static final int idSmallN2 = 2131428099;

    public static final int idSmallN3 = 2131428647;

    public static final int idSmallN4 = 2131428769;

    public static final int idSmallN5 = 2131429171;

    public static final int idSmallN6 = 2131429229;

    public static final int idSmallN7 = 2131429410;

    public static final int idSmallO = 2131427361;

    public static final int idSmallO0 = 2131427577;

    public static final int idSmallO1 = 2131427846;

    public static final int idSmallO2 = 2131428100;

    public static final int idSmallO3 = 2131428648;

    public static final int idSmallO4 = 2131428812;

    public static final int idSmallO5 = 2131429172;

    public static final int idSmallO6 = 2131429230;

    public static final int idSmallO7 = 2131429411;

    public static final int idSmallP = 2131427362;

    public static final int idSmallP0 = 2131427578;

    public static final int idSmallP1 = 2131427851;

    /**
     * idSmallP2 is 127 above idSmallO2 (2131428100), the largest step in the idSmall 2-suffixed
     * run.
     */
    public static final int idSmallP2 = 2131428227;

    public static final int idSmallP3 = 2131428649;

    public static final int idSmallP4 = 2131428813;

    public static final int idSmallP5 = 2131429173;

    public static final int idSmallP6 = 2131429231;

    public static final int idSmallP7 = 2131429414;

    public static final int idSmallQ = 2131427363;

    public static final int idSmallQ0 = 2131427579;

    public static final int idSmallQ1 = 2131427852;

    public static final int idSmallQ2 = 2131428228;

    public static final int idSmallQ3 = 2131428650;

    public static final int idSmallQ4 = 2131428814;

    public static final int idSmallQ5 = 2131429174;

    public static final int idSmallQ6 = 2131429232;

    public static final int idSmallQ7 = 2131429433;

    public static final int idSmallR = 2131427364;

    public static final int idSmallR0 = 2131427580;

    public static final int idSmallR1 = 2131427853;

    public static final int idSmallR2 = 2131428229;

    public static final int idSmallR3 = 2131428651;

    public static final int idSmallR4 = 2131428837;

    public static final int idSmallR5 = 2131429175;

    public static final int idSmallR6 = 2131429233;

    /**
     * At 2131429434 this is the highest value in the class, one above idSmallQ7.
     */
    public static final int idSmallR7 = 2131429434;

    public static final int idSmallS = 2131427365;

    public static final int idSmallS0 = 2131427581;

    public static final int idSmallS1 = 2131427858;

    public static final int idSmallS2 = 2131428230;

    public static final int idSmallS3 = 2131428652;

    public static final int idSmallS4 = 2131428838;

    public static final int idSmallS5 = 2131429176;

    public static final int idSmallS6 = 2131429234;

    /**
     * From idSmallS onward each lowercase letter has eight fields (base plus suffixes 0 to 6)
     * instead of nine. idSmallS still continues the consecutive base run at 2131427365.
     */
    public static final int idSmallT = 2131427366;

    public static final int idSmallT0 = 2131427582;

    public static final int idSmallT1 = 2131427859;

    public static final int idSmallT2 = 2131428286;

    public static final int idSmallT3 = 2131428653;

    public static final int idSmallT4 = 2131428839;

    public static final int idSmallT5 = 2131429177;

    public static final int idSmallT6 = 2131429235;

    public static final int idSmallU = 2131427367;

    public static final int idSmallU0 = 2131427583;

    public static final int idSmallU1 = 2131427861;

    public static final int idSmallU2 = 2131428289;

    public static final int idSmallU3 = 2131428654;

    public static final int idSmallU4 = 2131428840;

    public static final int idSmallU5 = 2131429178;

    public static final int idSmallU6 = 2131429236;

    public static final int idSmallV = 2131427368;

    public static final int idSmallV0 = 2131427606;

    public static final int idSmallV1 = 2131427867;

    public static final int idSmallV2 = 2131428290;

    public static final int idSmallV3 = 2131428655;

    public static final int idSmallV4 = 2131428841;

    public static final int idSmallV5 = 2131429179;

    public static final int idSmallV6 = 2131429237;

    public static final int idSmallW = 2131427369;

    public static final int idSmallW0 = 2131427607;

    public static final int idSmallW1 = 2131427868;

    public static final int idSmallW2 = 2131428291;

    public static final int idSmallW3 = 2131428656;

    public static final int idSmallW4 = 2131428842;

    public static final int idSmallW5 = 2131429180;

    public static final int idSmallW6 = 2131429238;

    public static final int idSmallX = 2131427370;

    public static final int idSmallX0 = 2131427608;

    public static final int idSmallX1 = 2131427880;

    public static final int idSmallX2 = 2131428293;

    public static final int idSmallX3 = 2131428657;

    public static final int idSmallX4 = 2131428843;

    public static final int idSmallX5 = 2131429182;

    public static final int idSmallX6 = 2131429239;

    /**
     * idSmallY is 79 above idSmallX (2131427370), breaking the consecutive base run; idSmallZ
     * follows at 2131427450.
     */
    public static final int idSmallY = 2131427449;

    public static final int idSmallY0 = 2131427609;

    public static final int idSmallY1 = 2131427881;

    public static final int idSmallY2 = 2131428307;

    public static final int idSmallY3 = 2131428659;

    public static final int idSmallY4 = 2131428845;

    public static final int idSmallY5 = 2131429183;

    public static final int idSmallY6 = 2131429241;

    public static final int idSmallZ = 2131427450;

    public static final int idSmallZ0 = 2131427610;

    public static final int idSmallZ1 = 2131427882;

    public static final int idSmallZ2 = 2131428308;

    public static final int idSmallZ3 = 2131428660;

    public static final int idSmallZ4 = 2131428847;

    public static final int idSmallZ5 = 2131429184;

    /**
     * idSmallZ6 is 51 above idSmallY6 (2131429241) and seven below idA6 (2131429299), the next
     * value in numeric order.
     */
    public static final int idSmallZ6 = 2131429292;

}
