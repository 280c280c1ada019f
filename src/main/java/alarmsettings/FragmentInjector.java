package alarmsettings;

/**
 * The component cast from A0() in InjectableFragment has to implement this.
 */
public interface FragmentInjector {

    void injectFragment(AlarmSettingsDaysFragment fragment);

}
