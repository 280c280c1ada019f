/*
 * Supplies the fully qualified class name of ContactsFragmentVM as a constant string.
 */
package contacts;

public final class ContactsFragmentVMName {
    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.fragment.contacts.ContactsFragmentVM";
    }
}
