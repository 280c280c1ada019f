// Stand-in for a Commanders Act privacy SDK screen, which no registry serves.
package com.zentatix.lib.consent;

public class TCPopUpFragment extends TCChoiceFragment {
}
