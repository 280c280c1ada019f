/*
 * Holds two kinds of fixed tables: int constants that name positions, and int arrays of attribute
 * ids that those positions select from. Nothing in the class computes anything or links a constant
 * to an array, so a caller picks both by name and reads array[index]. The int fields are
 * compile-time constants, so other classes compile their values in directly and must be recompiled
 * when a value changes. The arrays are built once when the class initializes, and final fixes only
 * each reference, so any write into an element is seen by every reader.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the attribute indices into them.
 */
public final class ResourceAttrIds {

    /**
     * The "0" constants count up by one across the capital letters: A0 = 7, B0 = 8 and so on up to
     * O0 = 21. P0 then jumps to 23, so no constant in this run names position 22. An index is only
     * meaningful for the array it was laid out against, and nothing in the code enforces that
     * pairing.
     */
    public static final int attrIndexA0 = 7;
    /**
     * The "1" run climbs from A1 = 30 to H1 = 37, skips 38, and resumes at I1 = 39 through K1 =
     * 41. Later constants with the same digit restart from zero (N1 = 0, O1 = 1, P1 = 2, then R1 =
     * 0 again), so the digit alone does not tell which array a constant is meant for.
     */
    public static final int attrIndexA1 = 30;
    /**
     * The "4" run goes from A4 = 2 to H4 = 9. K4 = 0 starts a second run that reaches O4 = 4, then
     * P4 = 6 skips 5 and the run continues to T4 = 10.
     */
    public static final int attrIndexA4 = 2;
    /**
     * Many constants share a value: A6, E6, G, G3, K4, M2, O3 and others are all 0. Equal values
     * only mean the same position in whatever array each is applied to, not the same attribute.
     */
    public static final int attrIndexA6 = 0;
    /**
     * The "7" run here goes A7 = 9 through R7 = 26 without gaps. T7 = 0 through Z7 = 6 and a7 = 2
     * through h7 = 9 are separate runs.
     */
    public static final int attrIndexA7 = 9;
    /**
     * The "8" run is unbroken from A8 = 17 to Z8 = 42, covering 26 consecutive positions. The
     * lower-case "8" constants run separately, from a8 = 7 upward.
     */
    public static final int attrIndexA8 = 17;
    /**
     * With B9 = 72 and C9 = 73, this ends the longest run in the file, which starts at a9 = 43. C9
     * = 73 is the largest index in the class, so an array read with it must hold at least 74
     * entries or the read throws ArrayIndexOutOfBoundsException.
     */
    public static final int attrIndexA9 = 71;

    public static final int attrIndexB0 = 8;
    public static final int attrIndexB1 = 31;
    public static final int attrIndexB4 = 3;
    public static final int attrIndexB7 = 10;
    public static final int attrIndexB8 = 18;
    public static final int attrIndexB9 = 72;

    public static final int attrIndexC0 = 9;
    public static final int attrIndexC1 = 32;
    public static final int attrIndexC4 = 4;
    public static final int attrIndexC7 = 11;
    public static final int attrIndexC8 = 19;
    public static final int attrIndexC9 = 73;

    public static final int attrIndexD0 = 10;
    public static final int attrIndexD1 = 33;
    public static final int attrIndexD4 = 5;
    public static final int attrIndexD7 = 12;
    public static final int attrIndexD8 = 20;

    public static final int attrIndexE0 = 11;
    public static final int attrIndexE1 = 34;
    public static final int attrIndexE4 = 6;
    public static final int attrIndexE6 = 0;
    public static final int attrIndexE7 = 13;
    public static final int attrIndexE8 = 21;
    /**
     * E9, F9 and G9 run 0, 1, 2 and stand apart from the 43 to 73 run that shares their digit.
     * Reading E9 against a one-element array is valid, while F9 or G9 would already be out of
     * range.
     */
    public static final int attrIndexE9 = 0;

    public static final int attrIndexF0 = 12;
    public static final int attrIndexF1 = 35;
    public static final int attrIndexF4 = 7;
    /**
     * The "5" run is unbroken from F5 = 1 to Z5 = 21. Lower-case "5" constants restart at 0
     * several times: a5, e5, i5 and n5 all start a new short run.
     */
    public static final int attrIndexF5 = 1;
    public static final int attrIndexF6 = 1;
    public static final int attrIndexF7 = 14;
    public static final int attrIndexF8 = 22;
    public static final int attrIndexF9 = 1;

    /**
     * The constants without a digit count from G = 0 up to Z = 19 in letter order. A second run
     * restarts at l = 0 and reaches t = 8, and a third runs w = 0, x = 1, y = 2.
     */
    public static final int attrIndexG = 0;
    public static final int attrIndexG0 = 13;
    public static final int attrIndexG1 = 36;
    public static final int attrIndexG3 = 0;
    public static final int attrIndexG4 = 8;
    public static final int attrIndexG5 = 2;
    public static final int attrIndexG6 = 2;
    public static final int attrIndexG7 = 15;
    public static final int attrIndexG8 = 23;
    public static final int attrIndexG9 = 2;

    public static final int attrIndexH = 1;
    public static final int attrIndexH0 = 14;
    public static final int attrIndexH1 = 37;
    public static final int attrIndexH3 = 1;
    public static final int attrIndexH4 = 9;
    public static final int attrIndexH5 = 3;
    public static final int attrIndexH6 = 3;
    public static final int attrIndexH7 = 16;
    public static final int attrIndexH8 = 24;

    public static final int attrIndexI = 2;
    public static final int attrIndexI0 = 15;
    public static final int attrIndexI1 = 39;
    public static final int attrIndexI3 = 2;
    public static final int attrIndexI5 = 4;
    public static final int attrIndexI6 = 4;
    public static final int attrIndexI7 = 17;
    public static final int attrIndexI8 = 25;

    public static final int attrIndexJ = 3;
    public static final int attrIndexJ0 = 16;
    public static final int attrIndexJ1 = 40;
    public static final int attrIndexJ3 = 3;
    public static final int attrIndexJ5 = 5;
    public static final int attrIndexJ6 = 5;
    public static final int attrIndexJ7 = 18;
    public static final int attrIndexJ8 = 26;

    public static final int attrIndexK = 4;
    public static final int attrIndexK0 = 17;
    public static final int attrIndexK1 = 41;
    public static final int attrIndexK3 = 4;
    public static final int attrIndexK4 = 0;
    public static final int attrIndexK5 = 6;
    public static final int attrIndexK6 = 6;
    public static final int attrIndexK7 = 19;
    public static final int attrIndexK8 = 27;

    public static final int attrIndexL = 5;
    public static final int attrIndexL0 = 18;
    public static final int attrIndexL3 = 5;
    public static final int attrIndexL4 = 1;
    public static final int attrIndexL5 = 7;
    public static final int attrIndexL6 = 7;
    public static final int attrIndexL7 = 20;
    public static final int attrIndexL8 = 28;

    public static final int attrIndexM = 6;
    public static final int attrIndexM0 = 19;
    /**
     * The "2" constants form several runs: M2 and N2 hold 0 and 1, P2 to Z2 hold 0 to 10, and a2
     * to v2 hold 2 to 23. x2 and y2 then restart at 0 and 1.
     */
    public static final int attrIndexM2 = 0;
    public static final int attrIndexM3 = 6;
    public static final int attrIndexM4 = 2;
    public static final int attrIndexM5 = 8;
    public static final int attrIndexM6 = 8;
    public static final int attrIndexM7 = 21;
    public static final int attrIndexM8 = 29;

    public static final int attrIndexN = 7;
    public static final int attrIndexN0 = 20;
    public static final int attrIndexN1 = 0;
    public static final int attrIndexN2 = 1;
    public static final int attrIndexN4 = 3;
    public static final int attrIndexN5 = 9;
    public static final int attrIndexN6 = 9;
    public static final int attrIndexN7 = 22;
    public static final int attrIndexN8 = 30;

    public static final int attrIndexO = 8;
    public static final int attrIndexO0 = 21;
    public static final int attrIndexO1 = 1;
    /**
     * The "3" run from O3 = 0 reaches Z3 = 11, and a3 is also 11. After b3 = 12, c3 jumps to 15,
     * so 13 and 14 have no constant in this run.
     */
    public static final int attrIndexO3 = 0;
    public static final int attrIndexO4 = 4;
    public static final int attrIndexO5 = 10;
    public static final int attrIndexO7 = 23;
    public static final int attrIndexO8 = 31;

    public static final int attrIndexP = 9;
    public static final int attrIndexP0 = 23;
    public static final int attrIndexP1 = 2;
    public static final int attrIndexP2 = 0;
    public static final int attrIndexP3 = 1;
    public static final int attrIndexP4 = 6;
    public static final int attrIndexP5 = 11;
    public static final int attrIndexP7 = 24;
    public static final int attrIndexP8 = 32;

    public static final int attrIndexQ = 10;
    public static final int attrIndexQ2 = 1;
    public static final int attrIndexQ3 = 2;
    public static final int attrIndexQ4 = 7;
    public static final int attrIndexQ5 = 12;
    public static final int attrIndexQ6 = 2;
    public static final int attrIndexQ7 = 25;
    public static final int attrIndexQ8 = 33;

    public static final int attrIndexR = 11;
    public static final int attrIndexR1 = 0;
    public static final int attrIndexR2 = 2;
    public static final int attrIndexR3 = 3;
    public static final int attrIndexR4 = 8;
    public static final int attrIndexR5 = 13;
    public static final int attrIndexR6 = 3;
    public static final int attrIndexR7 = 26;
    public static final int attrIndexR8 = 34;

    public static final int attrIndexS = 12;
    public static final int attrIndexS1 = 1;
    public static final int attrIndexS2 = 3;
    public static final int attrIndexS3 = 4;
    public static final int attrIndexS4 = 9;
    public static final int attrIndexS5 = 14;
    public static final int attrIndexS6 = 4;
    public static final int attrIndexS8 = 35;

    public static final int attrIndexT = 13;
    public static final int attrIndexT2 = 4;
    public static final int attrIndexT3 = 5;
    public static final int attrIndexT4 = 10;
    public static final int attrIndexT5 = 15;
    public static final int attrIndexT6 = 5;
    /**
     * T7 through Z7 count 0 to 6 in step, so T7 = 0 and Z7 = 6 bound a seven-entry layout.
     */
    public static final int attrIndexT7 = 0;
    public static final int attrIndexT8 = 36;

    public static final int attrIndexU = 14;
    public static final int attrIndexU0 = 0;
    public static final int attrIndexU1 = 0;
    public static final int attrIndexU2 = 5;
    public static final int attrIndexU3 = 6;
    public static final int attrIndexU5 = 16;
    public static final int attrIndexU6 = 6;
    public static final int attrIndexU7 = 1;
    public static final int attrIndexU8 = 37;

    public static final int attrIndexV = 15;
    public static final int attrIndexV1 = 1;
    public static final int attrIndexV2 = 6;
    public static final int attrIndexV3 = 7;
    public static final int attrIndexV5 = 17;
    public static final int attrIndexV7 = 2;
    public static final int attrIndexV8 = 38;

    public static final int attrIndexW = 16;
    public static final int attrIndexW1 = 2;
    public static final int attrIndexW2 = 7;
    public static final int attrIndexW3 = 8;
    public static final int attrIndexW5 = 18;
    public static final int attrIndexW7 = 3;
    public static final int attrIndexW8 = 39;

    public static final int attrIndexX = 17;
    public static final int attrIndexX0 = 0;
    public static final int attrIndexX2 = 8;
    public static final int attrIndexX3 = 9;
    public static final int attrIndexX4 = 0;
    public static final int attrIndexX5 = 19;
    public static final int attrIndexX7 = 4;
    public static final int attrIndexX8 = 40;

    public static final int attrIndexY = 18;
    public static final int attrIndexY0 = 1;
    public static final int attrIndexY1 = 0;
    public static final int attrIndexY2 = 9;
    public static final int attrIndexY3 = 10;
    public static final int attrIndexY4 = 1;
    public static final int attrIndexY5 = 20;
    public static final int attrIndexY6 = 0;
    public static final int attrIndexY7 = 5;
    public static final int attrIndexY8 = 41;

    public static final int attrIndexZ = 19;
    public static final int attrIndexZ0 = 3;
    public static final int attrIndexZ1 = 1;
    public static final int attrIndexZ2 = 10;
    public static final int attrIndexZ3 = 11;
    public static final int attrIndexZ5 = 21;
    public static final int attrIndexZ6 = 1;
    public static final int attrIndexZ7 = 6;
    public static final int attrIndexZ8 = 42;

    /**
     * From a0 = 20, the lower-case "0" constants continue to g0 = 26 and then restart at i0 = 1.
     * Because a0 = 20 equals N0 and Z? constants elsewhere, equal numbers across runs say nothing
     * about a shared array.
     */
    public static final int attrIndexa0 = 20;
    public static final int attrIndexa1 = 4;
    public static final int attrIndexa2 = 2;
    public static final int attrIndexa3 = 11;
    public static final int attrIndexa4 = 12;
    public static final int attrIndexa5 = 0;
    /**
     * The "6" run goes from a6 = 22 to g6 = 28, then h6 = 31 skips 29 and 30, and i6 to l6 follow
     * as 32 to 35.
     */
    public static final int attrIndexa6 = 22;
    public static final int attrIndexa7 = 2;
    public static final int attrIndexa8 = 7;
    public static final int attrIndexa9 = 43;

    public static final int attrIndexb0 = 21;
    public static final int attrIndexb1 = 5;
    public static final int attrIndexb2 = 3;
    public static final int attrIndexb3 = 12;
    public static final int attrIndexb4 = 13;
    public static final int attrIndexb5 = 1;
    public static final int attrIndexb6 = 23;
    public static final int attrIndexb7 = 3;
    public static final int attrIndexb8 = 8;
    public static final int attrIndexb9 = 44;

    public static final int attrIndexc0 = 22;
    public static final int attrIndexc1 = 6;
    public static final int attrIndexc2 = 4;
    public static final int attrIndexc3 = 15;
    public static final int attrIndexc4 = 14;
    public static final int attrIndexc6 = 24;
    public static final int attrIndexc7 = 4;
    public static final int attrIndexc8 = 9;
    public static final int attrIndexc9 = 45;

    public static final int attrIndexd0 = 23;
    public static final int attrIndexd1 = 7;
    public static final int attrIndexd2 = 5;
    public static final int attrIndexd3 = 16;
    public static final int attrIndexd4 = 15;
    public static final int attrIndexd6 = 25;
    public static final int attrIndexd7 = 5;
    public static final int attrIndexd8 = 10;
    public static final int attrIndexd9 = 46;

    public static final int attrIndexe0 = 24;
    public static final int attrIndexe1 = 8;
    public static final int attrIndexe2 = 6;
    public static final int attrIndexe4 = 16;
    public static final int attrIndexe5 = 0;
    public static final int attrIndexe6 = 26;
    public static final int attrIndexe7 = 6;
    /**
     * e8 = 12 skips 11 after d8 = 10, and f8 = 14 skips 13, so this run is not contiguous.
     */
    public static final int attrIndexe8 = 12;
    public static final int attrIndexe9 = 47;

    public static final int attrIndexf0 = 25;
    public static final int attrIndexf1 = 9;
    public static final int attrIndexf2 = 7;
    public static final int attrIndexf3 = 0;
    public static final int attrIndexf4 = 19;
    public static final int attrIndexf5 = 1;
    public static final int attrIndexf6 = 27;
    public static final int attrIndexf7 = 7;
    public static final int attrIndexf8 = 14;
    public static final int attrIndexf9 = 48;

    public static final int attrIndexg0 = 26;
    public static final int attrIndexg1 = 10;
    public static final int attrIndexg2 = 8;
    public static final int attrIndexg4 = 20;
    public static final int attrIndexg5 = 2;
    public static final int attrIndexg6 = 28;
    public static final int attrIndexg7 = 8;
    public static final int attrIndexg9 = 49;

    public static final int attrIndexh1 = 11;
    public static final int attrIndexh2 = 9;
    public static final int attrIndexh4 = 21;
    public static final int attrIndexh6 = 31;
    public static final int attrIndexh7 = 9;
    /**
     * h8 = 0 starts the lower-case "8" run that continues j8 = 0, k8 = 1 and on to z8 = 16. h8 and
     * j8 both being 0 means the run has two entries naming the same position.
     */
    public static final int attrIndexh8 = 0;
    public static final int attrIndexh9 = 50;

    public static final int attrIndexi0 = 1;
    public static final int attrIndexi1 = 12;
    public static final int attrIndexi2 = 10;
    public static final int attrIndexi5 = 0;
    public static final int attrIndexi6 = 32;
    public static final int attrIndexi9 = 51;

    public static final int attrIndexj0 = 2;
    public static final int attrIndexj1 = 13;
    public static final int attrIndexj2 = 11;
    public static final int attrIndexj4 = 0;
    public static final int attrIndexj5 = 1;
    public static final int attrIndexj6 = 33;
    public static final int attrIndexj8 = 0;
    public static final int attrIndexj9 = 52;

    public static final int attrIndexk0 = 3;
    public static final int attrIndexk1 = 14;
    public static final int attrIndexk2 = 12;
    public static final int attrIndexk3 = 0;
    public static final int attrIndexk4 = 1;
    public static final int attrIndexk5 = 2;
    public static final int attrIndexk6 = 34;
    public static final int attrIndexk8 = 1;
    public static final int attrIndexk9 = 53;

    public static final int attrIndexl = 0;
    public static final int attrIndexl0 = 4;
    public static final int attrIndexl1 = 15;
    public static final int attrIndexl2 = 13;
    public static final int attrIndexl3 = 1;
    public static final int attrIndexl4 = 2;
    public static final int attrIndexl6 = 35;
    public static final int attrIndexl8 = 2;
    public static final int attrIndexl9 = 54;

    public static final int attrIndexm = 1;
    public static final int attrIndexm0 = 5;
    public static final int attrIndexm1 = 16;
    public static final int attrIndexm2 = 14;
    public static final int attrIndexm3 = 2;
    public static final int attrIndexm4 = 3;
    public static final int attrIndexm8 = 3;
    public static final int attrIndexm9 = 55;

    public static final int attrIndexn = 2;
    public static final int attrIndexn0 = 6;
    public static final int attrIndexn1 = 17;
    public static final int attrIndexn2 = 15;
    public static final int attrIndexn5 = 0;
    public static final int attrIndexn8 = 4;
    public static final int attrIndexn9 = 56;

    public static final int attrIndexo = 3;
    public static final int attrIndexo0 = 7;
    public static final int attrIndexo1 = 18;
    public static final int attrIndexo2 = 16;
    public static final int attrIndexo4 = 1;
    public static final int attrIndexo5 = 1;
    public static final int attrIndexo8 = 5;
    public static final int attrIndexo9 = 57;

    public static final int attrIndexp = 4;
    public static final int attrIndexp0 = 8;
    public static final int attrIndexp1 = 19;
    public static final int attrIndexp2 = 17;
    public static final int attrIndexp4 = 2;
    public static final int attrIndexp5 = 2;
    public static final int attrIndexp8 = 6;
    public static final int attrIndexp9 = 58;

    public static final int attrIndexq = 5;
    public static final int attrIndexq1 = 20;
    public static final int attrIndexq2 = 18;
    public static final int attrIndexq4 = 3;
    public static final int attrIndexq5 = 3;
    public static final int attrIndexq8 = 7;
    public static final int attrIndexq9 = 59;

    public static final int attrIndexr = 6;
    public static final int attrIndexr1 = 21;
    public static final int attrIndexr2 = 19;
    public static final int attrIndexr4 = 4;
    public static final int attrIndexr5 = 4;
    public static final int attrIndexr7 = 0;
    public static final int attrIndexr8 = 8;
    public static final int attrIndexr9 = 60;

    public static final int attrIndexs = 7;
    public static final int attrIndexs1 = 22;
    public static final int attrIndexs2 = 20;
    public static final int attrIndexs4 = 5;
    public static final int attrIndexs6 = 0;
    public static final int attrIndexs7 = 1;
    public static final int attrIndexs8 = 9;
    public static final int attrIndexs9 = 61;

    public static final int attrIndext = 8;
    public static final int attrIndext0 = 0;
    public static final int attrIndext1 = 23;
    public static final int attrIndext2 = 21;
    public static final int attrIndext4 = 7;
    public static final int attrIndext7 = 2;
    public static final int attrIndext8 = 10;
    /**
     * t9 = 64 follows s9 = 61, so no constant in the "9" run names 62 or 63. Code that walks the
     * run position by position cannot assume every slot has a name.
     */
    public static final int attrIndext9 = 64;

    public static final int attrIndexu0 = 1;
    public static final int attrIndexu1 = 24;
    public static final int attrIndexu2 = 22;
    public static final int attrIndexu4 = 8;
    public static final int attrIndexu7 = 3;
    public static final int attrIndexu8 = 11;
    public static final int attrIndexu9 = 65;

    public static final int attrIndexv0 = 2;
    public static final int attrIndexv1 = 25;
    public static final int attrIndexv2 = 23;
    public static final int attrIndexv4 = 9;
    public static final int attrIndexv7 = 4;
    public static final int attrIndexv8 = 12;
    public static final int attrIndexv9 = 66;

    public static final int attrIndexw = 0;
    public static final int attrIndexw0 = 3;
    public static final int attrIndexw1 = 26;
    public static final int attrIndexw4 = 10;
    public static final int attrIndexw6 = 0;
    public static final int attrIndexw7 = 5;
    public static final int attrIndexw8 = 13;
    public static final int attrIndexw9 = 67;

    public static final int attrIndexx = 1;
    public static final int attrIndexx0 = 4;
    public static final int attrIndexx1 = 27;
    public static final int attrIndexx2 = 0;
    public static final int attrIndexx7 = 6;
    public static final int attrIndexx8 = 14;
    public static final int attrIndexx9 = 68;

    public static final int attrIndexy = 2;
    public static final int attrIndexy0 = 5;
    public static final int attrIndexy1 = 28;
    public static final int attrIndexy2 = 1;
    public static final int attrIndexy4 = 0;
    public static final int attrIndexy6 = 0;
    public static final int attrIndexy7 = 7;
    public static final int attrIndexy8 = 15;
    public static final int attrIndexy9 = 69;

    public static final int attrIndexz0 = 6;
    public static final int attrIndexz1 = 29;
    public static final int attrIndexz4 = 1;
    public static final int attrIndexz7 = 8;
    public static final int attrIndexz8 = 16;
    public static final int attrIndexz9 = 70;

    /**
     * 29 ids in ascending order, so valid positions are 0 to 28 and Arrays.binarySearch can find
     * them. Worked example: 2130969154 sits at position 12 here, while in attrIdsGroupK the same
     * id sits at position 3. One id therefore has a different index in each array that holds it,
     * and an index taken from one array cannot be reused for another.
     */
    public static final int[] attrIdsGroupA = new int[]{
        2130968670, 2130968677, 2130968678, 2130969020, 2130969021, 
        2130969022, 2130969023, 2130969024, 2130969025, 2130969068, 
        2130969113, 2130969114, 2130969154, 2130969352, 2130969360, 
        2130969369, 2130969370, 2130969375, 2130969402, 2130969429, 
        2130969577, 2130969729, 2130969833, 2130969857, 2130969858, 
        2130970048, 2130970052, 2130970201, 2130970215
    };
    /**
     * A single id, so only index 0 is valid and any index constant above 0 throws
     * ArrayIndexOutOfBoundsException here. The same id is also position 0 of attrIdsGroupBigG2 and
     * of attrIdsGroupBigA3.
     */
    public static final int[] attrIdsGroupB = new int[]{16842931};
    /**
     * One entry, readable only at index 0. The same id appears at position 0 of attrIdsGroupBigS0,
     * so a lookup by value finds it at different positions depending on which array is searched.
     */
    public static final int[] attrIdsGroupC = new int[]{16843071};
    /**
     * Length zero: any index throws, and a loop over it runs zero times. It is a separate array
     * object from attrIdsGroupZ even though both are empty, so comparing them with == gives false
     * while Arrays.equals gives true.
     */
    public static final int[] attrIdsEmpty = new int[]{};
    /**
     * Six ascending ids, valid positions 0 to 5. Four of them, 2130968670, 2130968677, 2130969352
     * and 2130970215, also appear in attrIdsGroupA, but at positions 0, 1, 13 and 28 there,
     * against 0, 1, 3 and 5 here.
     */
    public static final int[] attrIdsGroupE = new int[]{2130968670, 2130968677, 2130968918, 2130969352, 2130970052, 2130970215};
    public static final int[] attrIdsGroupF = new int[]{2130969193, 2130969410};
    /**
     * Eight ascending ids, with one smaller id ahead of seven larger ones, giving valid positions
     * 0 to 7.
     */
    public static final int[] attrIdsGroupG = new int[]{16842994, 2130968761, 2130968764, 2130969565, 2130969566, 2130969725, 2130969965, 2130969987};
    /**
     * Holds the same six values in the same order as attrIdsGroupK7, but as a separate array. A
     * write into one is not seen through the other, and == between them is false.
     */
    public static final int[] attrIdsGroupH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The second id here, 16843161, is also position 0 of attrIdsGroupJ and the only entry of
     * attrIdsGroupL7. Its index is therefore 1 here and 0 in both of those arrays.
     */
    public static final int[] attrIdsGroupI = new int[]{16842960, 16843161};
    public static final int[] attrIdsGroupJ = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Nine ids, positions 0 to 8. The first three are the smaller ids and 2130969154 follows at
     * position 3, which matches the worked example on attrIdsGroupA.
     */
    public static final int[] attrIdsGroupK = new int[]{16842964, 16843919, 16844096, 2130969154, 2130969194, 2130969554, 2130969555, 2130969556, 2130970038};
    /**
     * Four ids that are not consecutive: 2130970031 to 2130970033 fall between positions 1 and 2.
     * Positions 0 to 3 are valid.
     */
    public static final int[] attrIdsGroupU = new int[]{2130970029, 2130970030, 2130970034, 2130970035};
    public static final int[] attrIdsGroupV = new int[]{2130969545, 2130969546, 2130969547};
    /**
     * Empty like attrIdsEmpty, so every index read throws and its length is 0.
     */
    public static final int[] attrIdsGroupZ = new int[]{};
    public static final int[] attrIdsGroupBigA = new int[]{16843033, 2130970018, 2130970198, 2130970199};
    public static final int[] attrIdsGroupBigB = new int[]{16843074, 2130970190, 2130970191, 2130970192};
    public static final int[] attrIdsGroupBigC = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] attrIdsGroupBigD = new int[]{16842804, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130969132, 2130969133, 2130969134, 2130969135, 2130969137, 2130969138, 2130969139, 2130969140, 2130969158, 2130969232, 2130969274, 2130969284, 2130969461, 2130969558, 2130970103, 2130970159};
    /**
     * 127 ascending ids, positions 0 to 126. It is the only array here that alone covers every
     * index constant up to C9 = 73. The long consecutive stretches, such as 2130968592 to
     * 2130968610 at positions 15 to 33, mean that adding or removing a single id shifts every
     * later position by one.
     */
    public static final int[] attrIdsGroupBigE = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968617, 2130968626, 2130968627, 2130968628, 2130968629, 2130968659, 2130968721, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968766, 2130968767, 2130968860, 2130968871, 2130968932, 2130968933, 2130968934, 2130968936, 2130968937, 2130968938, 2130968939, 2130968964, 2130968966, 2130968988, 2130969035, 2130969100, 2130969105, 2130969106, 2130969119, 2130969124, 2130969145, 2130969146, 2130969150, 2130969151, 2130969153, 2130969369, 2130969390, 2130969561, 2130969562, 2130969563, 2130969564, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969773, 2130969774, 2130969775, 2130969832, 2130969834, 2130969866, 2130969868, 2130969869, 2130969870, 2130969923, 2130969929, 2130969931, 2130969932, 2130970006, 2130970007, 2130970066, 2130970126, 2130970128, 2130970129, 2130970130, 2130970132, 2130970133, 2130970134, 2130970135, 2130970146, 2130970147, 2130970218, 2130970219, 2130970221, 2130970222, 2130970281, 2130970317, 2130970318, 2130970319, 2130970320, 2130970321, 2130970322, 2130970323, 2130970324, 2130970325, 2130970326};
    /**
     * 27 ids, positions 0 to 26. 2130968686 is absent between 2130968685 and 2130968687, so the
     * consecutive run is split there.
     */
    public static final int[] attrIdsGroupBigF = new int[]{2130968657, 2130968671, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130969372, 2130969373, 2130969460, 2130969638, 2130969643, 2130969736, 2130969740, 2130970275, 2130970276};
    public static final int[] attrIdsGroupH0 = new int[]{16843065, 2130969357, 2130969403, 2130969669, 2130969952, 2130969954, 2130970231, 2130970234, 2130970239};
    public static final int[] attrIdsGroupQ0 = new int[]{2130968624, 2130968679, 2130969154, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969361, 2130969664, 2130969728, 2130969765, 2130969767, 2130969768, 2130969880};
    /**
     * Five ids ending with the pair 2130969938 and 2130969946, which sit at positions 3 and 4
     * here. The same pair makes up all of attrIdsGroupBigZ4 at positions 0 and 1, so indices for
     * that pair differ by array.
     */
    public static final int[] attrIdsGroupR0 = new int[]{16843072, 2130969010, 2130969423, 2130969938, 2130969946};
    /**
     * 24 ids, positions 0 to 23. It shares 2130969585 to 2130969587, 2130969765, 2130969767,
     * 2130969768 and 2130969772 with attrIdsGroupS3, where they start at position 0 instead of 14.
     */
    public static final int[] attrIdsGroupS0 = new int[]{16843039, 16843040, 16843840, 2130968679, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968716, 2130969292, 2130969585, 2130969586, 2130969587, 2130969765, 2130969767, 2130969768, 2130969772, 2130969938, 2130969946, 2130969951};
    /**
     * A single id, so only index 0 is valid.
     */
    public static final int[] attrIdsGroupBigQ0 = new int[]{2130968635};
    public static final int[] attrIdsGroupBigR0 = new int[]{2130969864, 2130969949};
    public static final int[] attrIdsGroupBigS0 = new int[]{16843071, 16843072, 2130968783, 2130968784, 2130968785, 2130968788, 2130968789, 2130968791, 2130969026, 2130969027, 2130969029, 2130969030, 2130969032};
    public static final int[] attrIdsGroupBigT0 = new int[]{2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803};
    public static final int[] attrIdsGroupBigV0 = new int[]{16843016, 2130968857, 2130968858, 2130968859};
    /**
     * Starts with seven smaller ids before the larger ones and again carries the 2130969938 and
     * 2130969946 pair near its end. Valid positions run from 0 up to one less than its length.
     */
    public static final int[] attrIdsGroupBigW0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968863, 2130968864, 2130968868, 2130968869, 2130968872, 2130968873, 2130968874, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968887, 2130968888, 2130968889, 2130968891, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969174, 2130969358, 2130969377, 2130969382, 2130969891, 2130969938, 2130969946, 2130969960, 2130970148, 2130970164};
    public static final int[] attrIdsGroupBigL1 = new int[]{2130968862, 2130968883, 2130968884, 2130968885, 2130969935, 2130969988, 2130969990};
    public static final int[] attrIdsGroupBigM1 = new int[]{2130969404, 2130969406, 2130969407};
    public static final int[] attrIdsGroupBigQ1 = new int[]{2130968907, 2130968910};
    public static final int[] attrIdsGroupBigT1 = new int[]{2130968908, 2130969616, 2130969936};
    /**
     * Mostly ascending larger ids. 2130970201 also appears in attrIdsGroupA at position 27,
     * showing again that the same id has unrelated positions in different arrays.
     */
    public static final int[] attrIdsGroupBigX1 = new int[]{2130968923, 2130968924, 2130968925, 2130969033, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969213, 2130969286, 2130969642, 2130969907, 2130969909, 2130970039, 2130970201, 2130970203, 2130970204, 2130970211, 2130970214, 2130970217};
    public static final int[] attrIdsGroupW2 = new int[]{2130969475, 2130969476};
    public static final int[] attrIdsGroupZ2 = new int[]{16843173, 16843551, 16844359, 2130968636, 2130969456};
    public static final int[] attrIdsGroupBigA2 = new int[]{16843015, 2130968757, 2130968768, 2130968769};
    /**
     * Shares a long block, 2130969477 upward, with attrIdsGroupBigC2, attrIdsGroupBigE2 and
     * attrIdsGroupBigY3. The content before that block differs between them, so the block starts
     * at a different position in each array.
     */
    public static final int[] attrIdsGroupBigB2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968641, 2130968644, 2130968701, 2130968702, 2130968703, 2130968855, 2130969015, 2130969016, 2130969131, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969345, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969524, 2130969525, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969538, 2130969550, 2130969719, 2130969720, 2130969781, 2130969798, 2130969830, 2130969859, 2130969860, 2130969861, 2130970242, 2130970244, 2130970246, 2130970286};
    /**
     * Differs from attrIdsGroupBigB2 in its leading ids, for example 16842965 to 16842969 appear
     * here but not there. Positions of the shared ids therefore do not line up between the two
     * arrays.
     */
    public static final int[] attrIdsGroupBigC2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968701, 2130968702, 2130968703, 2130968855, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130969012, 2130969015, 2130969016, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969345, 2130969468, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969524, 2130969525, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969538, 2130969543, 2130969550};
    public static final int[] attrIdsGroupBigD2 = new int[]{2130969018, 2130969803};
    /**
     * Holds 16843189 and 16843190, which attrIdsGroupBigB2 lacks, and omits 2130969495 and
     * 2130969518, which attrIdsGroupBigB2 holds. An index valid for one of these look-alike arrays
     * can select a different id, or throw, in the other.
     */
    public static final int[] attrIdsGroupBigE2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968641, 2130968644, 2130968701, 2130968702, 2130968703, 2130968855, 2130969011, 2130969015, 2130969016, 2130969095, 2130969131, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969345, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969519, 2130969520, 2130969521, 2130969522, 2130969524, 2130969525, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969538, 2130969550, 2130969719, 2130969720, 2130969781, 2130969798, 2130969830, 2130969861, 2130970244, 2130970246};
    public static final int[] attrIdsGroupBigF2 = new int[]{2130969455, 2130970037};
    /**
     * Starts with 16842931, the sole entry of attrIdsGroupB, so that id is at index 0 in both
     * arrays.
     */
    public static final int[] attrIdsGroupBigG2 = new int[]{16842931, 2130969472, 2130969473, 2130969474, 2130969523, 2130969536, 2130969537};
    public static final int[] attrIdsGroupBigH2 = new int[]{2130968655, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969069, 2130969070, 2130969071, 2130969666};
    public static final int[] attrIdsGroupBigI2 = new int[]{2130968652, 2130968654, 2130968698, 2130968931, 2130969136, 2130969291, 2130970005, 2130970170};
    /**
     * A single id, 2130969154, readable only at index 0. The same id is at position 12 of
     * attrIdsGroupA.
     */
    public static final int[] attrIdsGroupBigJ2 = new int[]{2130969154};
    public static final int[] attrIdsGroupBigK2 = new int[]{2130968922, 2130969154, 2130969204, 2130969205, 2130969358, 2130969960, 2130969978};
    /**
     * Two consecutive ids. The first, 2130968705, is also the only entry of attrIdsGroupE3, so it
     * is index 0 in both.
     */
    public static final int[] attrIdsGroupBigL2 = new int[]{2130968705, 2130968706};
    public static final int[] attrIdsGroupBigO2 = new int[]{16842766, 2130968679, 2130968680, 2130968720, 2130969154, 2130969174, 2130969222, 2130969223, 2130969358, 2130969374, 2130969640, 2130969855, 2130969891, 2130969938, 2130969946, 2130969960, 2130970264};
    public static final int[] attrIdsGroupE3 = new int[]{2130968705};
    public static final int[] attrIdsGroupG3 = new int[]{2130969440, 2130969559};
    public static final int[] attrIdsGroupH3 = new int[]{2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281};
    public static final int[] attrIdsGroupI3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969273, 2130969283, 2130969284, 2130969285, 2130970251};
    public static final int[] attrIdsGroupJ3 = new int[]{16843017, 16843264, 2130969288};
    /**
     * Three ids. attrIdsGroupO3 holds the same list without the middle one, so 16842961 is at
     * index 2 here but index 1 there.
     */
    public static final int[] attrIdsGroupN3 = new int[]{16842755, 16842960, 16842961};
    public static final int[] attrIdsGroupO3 = new int[]{16842755, 16842961};
    public static final int[] attrIdsGroupP3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrIdsGroupQ3 = new int[]{16843173, 16844052};
    public static final int[] attrIdsGroupR3 = new int[]{2130968638, 2130968717, 2130968739, 2130969034, 2130969057, 2130969397, 2130969398, 2130969399, 2130969400, 2130969760, 2130969893, 2130969894, 2130969904, 2130970309};
    public static final int[] attrIdsGroupS3 = new int[]{2130969585, 2130969586, 2130969587, 2130969765, 2130969767, 2130969768, 2130969770, 2130969772};
    public static final int[] attrIdsGroupT3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969061, 2130969290, 2130969719, 2130969721, 2130970242, 2130970244, 2130970246};
    /**
     * 21 ids, positions 0 to 20. The first 16 match attrIdsGroupW3 exactly, then this array ends
     * with 2130970311 to 2130970315 while that one ends with 2130970310 to 2130970314. 2130970311
     * is therefore at position 16 here and 17 there.
     */
    public static final int[] attrIdsGroupU3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969061, 2130969290, 2130969719, 2130969721, 2130970244, 2130970246, 2130970311, 2130970312, 2130970313, 2130970314, 2130970315};
    public static final int[] attrIdsGroupV3 = new int[]{2130969061, 2130969131, 2130969290, 2130969453, 2130969721, 2130969781, 2130969787, 2130969788, 2130969789, 2130969790, 2130969991, 2130970244};
    /**
     * Same first 16 ids as attrIdsGroupU3. The extra leading 2130970310 in its tail shifts each
     * shared tail id one position later than in that array.
     */
    public static final int[] attrIdsGroupW3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969061, 2130969290, 2130969719, 2130969721, 2130970244, 2130970246, 2130970310, 2130970311, 2130970312, 2130970313, 2130970314};
    public static final int[] attrIdsGroupX3 = new int[]{2130969290, 2130969721, 2130969722, 2130969723, 2130969741, 2130969743, 2130969744, 2130970248, 2130970249, 2130970250, 2130970283, 2130970284, 2130970285};
    /**
     * Starts with 16842948 and then the large-id block also found in attrIdsGroupBigB2. It ends
     * with 2130969639, 2130969645, 2130969668 and 2130969672, which that array lacks.
     */
    public static final int[] attrIdsGroupY3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968701, 2130968702, 2130968703, 2130968855, 2130969015, 2130969016, 2130969345, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969524, 2130969525, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969538, 2130969550, 2130969639, 2130969645, 2130969668, 2130969672};
    public static final int[] attrIdsGroupZ3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969114, 2130969122, 2130969646, 2130969958};
    public static final int[] attrIdsGroupBigA3 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] attrIdsGroupBigB3 = new int[]{2130969401, 2130969405};
    public static final int[] attrIdsGroupBigC3 = new int[]{16843436, 16843437};
    public static final int[] attrIdsGroupBigD3 = new int[]{2130968672, 2130968673, 2130968674, 2130968675, 2130968679};
    public static final int[] attrIdsGroupBigE3 = new int[]{2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593};
    public static final int[] attrIdsGroupBigF3 = new int[]{16843296, 16843916, 2130969144, 2130969983, 2130969984, 2130969985, 2130969986};
    public static final int[] attrIdsGroupBigN3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968679, 2130968680, 2130969044, 2130969154, 2130969375, 2130969378, 2130969379, 2130969380, 2130969383, 2130969384, 2130969891, 2130969938, 2130969946, 2130970040, 2130970041, 2130970216};
    public static final int[] attrIdsGroupI4 = new int[]{16842766, 2130968861, 2130969935, 2130969990};
    public static final int[] attrIdsGroupN4 = new int[]{16843277, 2130968679, 2130969074, 2130969075, 2130969076, 2130969077, 2130969735, 2130969867, 2130970327, 2130970328, 2130970329};
    public static final int[] attrIdsGroupX4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969421, 2130969433, 2130969434, 2130969441, 2130969442, 2130969447};
    public static final int[] attrIdsGroupBigI4 = new int[]{16843237, 2130968787, 2130968863, 2130968865, 2130968866, 2130968867, 2130968868, 2130969891, 2130969938, 2130969946, 2130970031, 2130970040, 2130970041};
    public static final int[] attrIdsGroupBigJ4 = new int[]{16843015, 2130968757, 2130968760, 2130968762, 2130968763, 2130968768, 2130968854, 2130968870, 2130969181, 2130969189, 2130970267};
    public static final int[] attrIdsGroupBigU4 = new int[]{2130970032, 2130970033};
    public static final int[] attrIdsGroupBigV4 = new int[]{2130969115, 2130969120, 2130969121, 2130969123, 2130969462};
    public static final int[] attrIdsGroupBigW4 = new int[]{2130968768, 2130970267};
    /**
     * Exactly the 2130969938 and 2130969946 pair, so indices 0 and 1 are the only valid ones.
     */
    public static final int[] attrIdsGroupBigZ4 = new int[]{2130969938, 2130969946};
    public static final int[] attrIdsGroupC5 = new int[]{2130970173, 2130970174, 2130970175, 2130970176, 2130970235, 2130970236, 2130970237};
    /**
     * Differs from attrIdsGroupH5 only at position 0. Positions 1 and 2 hold the same ids in both
     * arrays, so those two indices agree between them.
     */
    public static final int[] attrIdsGroupD5 = new int[]{16843958, 16844159, 2130969558};
    public static final int[] attrIdsGroupH5 = new int[]{16842804, 16844159, 2130969558};
    public static final int[] attrIdsGroupL5 = new int[]{2130968679, 2130968909, 2130969454};
    public static final int[] attrIdsGroupM5 = new int[]{2130969578, 2130969580, 2130969728, 2130970049, 2130970202};
    /**
     * Six ids, all of which also appear in attrIdsGroupT5, but at positions 1, 2, 4, 5, 6 and 7
     * there because 16842754 comes first in that array.
     */
    public static final int[] attrIdsGroupS5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrIdsGroupT5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968637, 2130969019, 2130969383, 2130969384, 2130969739, 2130969953, 2130970224};
    public static final int[] attrIdsGroupU5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969854, 2130970042};
    public static final int[] attrIdsGroupV5 = new int[]{2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678};
    public static final int[] attrIdsGroupW5 = new int[]{2130968641, 2130968644, 2130969131, 2130969718, 2130969720, 2130969781, 2130969859, 2130969860, 2130969861, 2130970244};
    public static final int[] attrIdsGroupX5 = new int[]{2130969742, 2130969745};
    public static final int[] attrIdsGroupY5 = new int[]{2130968648, 2130969058, 2130969468, 2130969679, 2130969719, 2130969961};
    public static final int[] attrIdsGroupZ5 = new int[]{2130969080, 2130969469};
    public static final int[] attrIdsGroupBigA5 = new int[]{2130970100, 2130970101, 2130970102};
    public static final int[] attrIdsGroupBigB5 = new int[]{16843093, 16843097, 16843173, 2130969584, 2130969938};
    public static final int[] attrIdsGroupBigC5 = new int[]{2130968615, 2130968679, 2130969154, 2130969419, 2130969420, 2130969425, 2130969426, 2130969430, 2130969431, 2130969432, 2130969444, 2130969445, 2130969446, 2130969447, 2130969459, 2130969663};
    public static final int[] attrIdsGroupBigD5 = new int[]{2130969349, 2130969428, 2130969665, 2130969765, 2130969770, 2130969772, 2130969938, 2130969946};
    public static final int[] attrIdsGroupBigE5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968723, 2130969120, 2130969121, 2130969142, 2130969154, 2130969349, 2130969420, 2130969422, 2130969424, 2130969425, 2130969426, 2130969427, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969443, 2130969445, 2130969447, 2130969448, 2130969663, 2130969938, 2130969946, 2130970043, 2130970044, 2130970045, 2130970046, 2130970225};
    public static final int[] attrIdsGroupM6 = new int[]{2130968906, 2130970099};
    public static final int[] attrIdsGroupN6 = new int[]{2130968658, 2130969128, 2130969129, 2130969130, 2130969557, 2130969635, 2130969644, 2130969724, 2130969733, 2130969747, 2130969892, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970226, 2130970227, 2130970228};
    public static final int[] attrIdsGroupO6 = new int[]{16843126, 16843465, 2130969759};
    /**
     * A single id; index 0 is the only valid read.
     */
    public static final int[] attrIdsGroupP6 = new int[]{2130970028};
    public static final int[] attrIdsGroupQ6 = new int[]{16842972, 16843551, 2130969511, 2130969719, 2130970286};
    /**
     * A single id, 2130969616, which also sits at position 1 of attrIdsGroupBigT1.
     */
    public static final int[] attrIdsGroupR6 = new int[]{2130969616};
    public static final int[] attrIdsGroupT6 = new int[]{2130969670, 2130970273};
    public static final int[] attrIdsGroupU6 = new int[]{2130969764, 2130969771};
    public static final int[] attrIdsGroupV6 = new int[]{16842948, 16842987, 16842993, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969470, 2130969889, 2130970004, 2130970019};
    /**
     * A single id; any index above 0 throws.
     */
    public static final int[] attrIdsGroupX6 = new int[]{2130969412};
    public static final int[] attrIdsGroupZ6 = new int[]{2130968712};
    /**
     * 13 ids, positions 0 to 12. It shares 16842804, 16843087 and 16843088 with attrIdsGroupBigC6,
     * though their positions differ between the two arrays.
     */
    public static final int[] attrIdsGroupBigB6 = new int[]{16842804, 16843087, 16843088, 2130968679, 2130969081, 2130969083, 2130969154, 2130969287, 2130969359, 2130969728, 2130970040, 2130970041, 2130970200};
    public static final int[] attrIdsGroupBigC6 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968642, 2130968643, 2130968661, 2130968669, 2130968679, 2130968911, 2130969009, 2130969082, 2130969293, 2130969349, 2130969359, 2130969385, 2130969467, 2130969862, 2130969863, 2130969915, 2130969916, 2130969922, 2130970047, 2130970056, 2130970266, 2130970287};
    public static final int[] attrIdsGroupBigD6 = new int[]{2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049};
    public static final int[] attrIdsGroupBigO6 = new int[]{2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969938, 2130969946, 2130970040, 2130970041};
    public static final int[] attrIdsGroupBigP6 = new int[]{16843039, 16843040, 16843840, 2130968679, 2130968707, 2130969038, 2130969938, 2130969946};
    public static final int[] attrIdsGroupBigV6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969346, 2130969347, 2130969457, 2130969458, 2130969671, 2130970171, 2130970172, 2130970177, 2130970178, 2130970179, 2130970187, 2130970188, 2130970189, 2130970193, 2130970194, 2130970195, 2130970231, 2130970232, 2130970233, 2130970238};
    public static final int[] attrIdsGroupBigW6 = new int[]{2130969995, 2130969996, 2130969997};
    public static final int[] attrIdsGroupBigX6 = new int[]{16843039, 2130968612, 2130968645, 2130968676, 2130968679, 2130968680, 2130969154, 2130969636, 2130969938, 2130969946};
    public static final int[] attrIdsGroupI7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969833};
    public static final int[] attrIdsGroupJ7 = new int[]{16842960, 2130969017};
    /**
     * Identical in content and order to attrIdsGroupH, so the same index selects the same id in
     * both. The two are still separate arrays.
     */
    public static final int[] attrIdsGroupK7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * A single id, 16843161, which is also the last entry of attrIdsGroupI.
     */
    public static final int[] attrIdsGroupL7 = new int[]{16843161};
    public static final int[] attrIdsGroupM7 = new int[]{2130969089};
    public static final int[] attrIdsGroupN7 = new int[]{16843044, 16843045, 16843074, 2130969964, 2130970012, 2130970062, 2130970063, 2130970067, 2130970180, 2130970181, 2130970182, 2130970230, 2130970240, 2130970241};
    /**
     * A single id, 2130970267, which is also the last entry of attrIdsGroupBigJ4 and of
     * attrIdsGroupBigW4.
     */
    public static final int[] attrIdsGroupO7 = new int[]{2130970267};
    public static final int[] attrIdsGroupP7 = new int[]{16842754, 16842994, 16843087};
    /**
     * 27 ids, positions 0 to 26. The sequence is consecutive except that 2130970092 and 2130970095
     * are absent. 2130970093, for example, therefore sits at position 22 rather than 23.
     */
    public static final int[] attrIdsGroupQ7 = new int[]{2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970093, 2130970094, 2130970096, 2130970097, 2130970098};
    public static final int[] attrIdsGroupBigS7 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969274, 2130969284, 2130970103, 2130970159};
    /**
     * A single id, readable only at index 0.
     */
    public static final int[] attrIdsGroupG8 = new int[]{2130970154};
    /**
     * One of the largest arrays here, long enough for the higher index constants. Like most arrays
     * in the class, it places its smaller ids first and its larger ids after them.
     */
    public static final int[] attrIdsGroupI8 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969059, 2130969060, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969190, 2130969191, 2130969195, 2130969353, 2130969354, 2130969355, 2130969356, 2130969365, 2130969366, 2130969367, 2130969368, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969800, 2130969801, 2130969802, 2130969851, 2130969852, 2130969853, 2130969938, 2130969946, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970053, 2130970054, 2130970055};
    /**
     * Three ids, positions 0 to 2. 16842804 comes first here, as it does in several other arrays
     * such as attrIdsGroupBigD and attrIdsGroupBigC6.
     */
    public static final int[] attrIdsGroupBigD9 = new int[]{16842804, 2130969172, 2130969173};
    public static final int[] attrIdsGroupBigH9 = new int[]{16842927, 16843072, 2130968759, 2130968920, 2130968921, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969577, 2130969579, 2130969637, 2130969663, 2130969726, 2130969727, 2130969833, 2130970048, 2130970050, 2130970051, 2130970201, 2130970205, 2130970206, 2130970207, 2130970208, 2130970209, 2130970210, 2130970212, 2130970213};
    public static final int[] attrIdsGroupBigI9 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968679};
    public static final int[] attrIdsGroupBigJ9 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970242};
    public static final int[] attrIdsGroupBigK9 = new int[]{16842960, 2130968667, 2130969013, 2130969014, 2130969148, 2130969469, 2130969716, 2130969781, 2130970020, 2130970243, 2130970245};
    public static final int[] attrIdsGroupBigL9 = new int[]{2130969017, 2130969876, 2130969877, 2130969878, 2130969879};
    public static final int[] attrIdsGroupBigM9 = new int[]{16842752, 16842970, 2130969766, 2130969769, 2130970169};
    public static final int[] attrIdsGroupBigN9 = new int[]{16842964, 2130968679, 2130968680};
    /**
     * A single id, 16842948, which is also position 0 of attrIdsGroupBigB2, attrIdsGroupBigC2,
     * attrIdsGroupBigE2 and attrIdsGroupBigY3.
     */
    public static final int[] attrIdsGroupBigO9 = new int[]{16842948};
    /**
     * Three ascending ids, positions 0 to 2. 16842960 also opens attrIdsGroupJ7 and
     * attrIdsGroupBigK9.
     */
    public static final int[] attrIdsGroupBigP9 = new int[]{16842960, 16842994, 16842995};
}
