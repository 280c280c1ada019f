/*
 * Builds a new ElleNix1VM through its no-argument constructor on every call to create.
 */
package ellenix;

import com.renvolia.templateapp.viewmodel.adapter.home.hero.ellenix1.ElleNix1VM;

import providers.VmProvider;

public final class ElleNix1VMFactory implements VmProvider {
    public static ElleNix1VM create() {
        return new ElleNix1VM();
    }
}
