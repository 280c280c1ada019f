/*
 * Passes the ContactsFragmentVM class name from ContactsFragmentVMName to NameLookup.resolve and
 * returns whatever it gives back.
 */
package contacts;

import providers.VmProvider;

import lookup.NameLookup;

public final class ContactsFragmentVMResolver implements VmProvider {
    public static String getResolvedName() {
        return NameLookup.resolve(ContactsFragmentVMName.getClassName());
    }
}
