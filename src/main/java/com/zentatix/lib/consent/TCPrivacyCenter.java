/*
 * Hosts the privacy center screens in the single R.id.fragment_container and drives navigation
 * between them. onCreate takes the TCConsent singleton, builds a TCPrivacyUIManager and sets the
 * optional title and layout, then branches on enableIAB. In IAB mode, the start screen comes from
 * the "kTCPC_START_SCREEN" intent extra, or a home pop-up is shown. Otherwise the privacy JSON is
 * loaded and either vendors or purposes are shown. The purposes and vendors fragments are created
 * lazily and kept on the UI manager, so visibility checks and later navigation reuse the same
 * instances; uiManager must therefore exist before any navigation method runs.
 */
package com.zentatix.lib.consent;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentatix.lib.consent.models.json.iab.TCCategory;
import com.zentatix.lib.consent.models.json.privacy.PrivacyJson;
import com.zentatix.lib.consent.models.ui.TCConsentElement;
import com.zentatix.lib.core.TCLogger;

/**
 * TCPrivacyCenter custom privacy preference Activity.
 */
public class TCPrivacyCenter extends AppCompatActivity
{
    /**
     * The context.
     */
    Context appContext;

    /**
     * The privacy json.
     */
    PrivacyJson privacyJSON;

    /**
     * The consent singleton.
     */
    private TCConsent mTCConsent;

    /**
     * The ui manager.
     */
    private TCPrivacyUIManager uiManager;

    /**
     * The save button id.
     */
    static final int kTCSAVE_BUTTON_ID = 1918237421;

    /**
     * Generate purpose details fragment.
     *
     * @param currentPurpose the current purpose
     * @return the purpose details fragment
     */
    private TCPurposesDetailsFragment generatePurposeDetailsFragment(TCConsentElement currentPurpose)
    {
        // A new details fragment is built on every call and bound to the given consent element
        // before it is placed.
        TCPurposesDetailsFragment purposeDetailsFragment = new TCPurposesDetailsFragment();
        purposeDetailsFragment.setConsentItem(currentPurpose);
        return purposeDetailsFragment;
    }

    /**
     * Get manage purposes fragment.
     *
     * @return the fragment
     */
    private TCPurposesFragment getManagePurposesFragment()
    {
        // Created once and stored on uiManager, so popPurposesFragment and the back-press
        // visibility check see the same instance.
        if(uiManager.mManagePurposesFragment == null)
        {
            uiManager.mManagePurposesFragment = new TCPurposesFragment();
        }

        return uiManager.mManagePurposesFragment;
    }

    /**
     * Init and pop non iab privacy fragment.
     */
    private void initAndPopNonIabPrivacyFragment()
    {
        /* Init JSON data */
        appContext = this.getApplicationContext();

        // When no privacy JSON is available, the error is logged at Log.ERROR and the method returns
        // before any fragment is placed, leaving the container empty.
        getSaveAndJSONs();
        if (privacyJSON == null)
        {
            TCLogger.getInstance().logMessage("Error loading PCM configuration", Log.ERROR);
            return;
        }

        /* Display privacy fragment */
        Bundle extras = getIntent().getExtras();

        mTCConsent.statViewPrivacyCenter();
        // The vendor screen is chosen only when the extra equals "startWithVendorScreen" and
        // custom vendors exist. For example, a vendor request with null getCustomVendors() falls
        // back to the purposes screen.
        if(extras != null && extras.getString("kTCPC_START_SCREEN") != null &&
           extras.getString("kTCPC_START_SCREEN").equals("startWithVendorScreen") &&
           privacyJSON.getCustomVendors() != null)
        {
            popVendorsFragment();
        }
        else
        {
            popPurposesFragment();
        }
    }

    /**
     * On iab back pressed.
     */
    private void onIabBackPressed()
    {
        // Back from the purposes or vendors list returns to the home pop-up with the reverse slide
        // when one exists. Any other screen, such as a details fragment on the back stack, uses
        // the default back handling.
        if(getManagePurposesFragment().isVisible() || getManageVendorsFragment().isVisible())
        {
            if(uiManager.mHomeFragment != null)
            {
                popHomeFragment(true);
            }
            else
            {
                super.onBackPressed();
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Pop chosen privacy fragment.
     */
    private void popChosenPrivacyFragment()
    {
        Bundle extras = getIntent().getExtras();

        // The view stat is recorded only on this branch. A start-screen value matching neither
        // case places no fragment.
        if(extras != null && extras.getString("kTCPC_START_SCREEN") != null)
        {
            String cmd = extras.getString("kTCPC_START_SCREEN");
            mTCConsent.statViewPrivacyCenter();
            switch(cmd)
            {
                case "startWithVendorScreen":
                    popVendorsFragment();
                    break;

                case "startWithPurposeScreen":
                    popPurposesFragment();
                    break;
            }
        }
        else
        {
            // Storing the new pop-up on uiManager lets onIabBackPressed and the pop methods detect
            // the home screen later.
            uiManager.mHomeFragment = new TCPopUpFragment();
            popHomeFragment(false);
        }
    }

    /**
     * Pop home fragment.
     *
     * @param fromRight the from right
     */
    private void popHomeFragment(boolean fromRight)
    {
        // When fromRight is true (used when going back), the home screen slides in from the left,
        // the opposite of forward navigation. Neither transaction is added to the back stack.
        if(fromRight)
        {
            getSupportFragmentManager().beginTransaction().setCustomAnimations
            (R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left).replace
            (R.id.fragment_container, uiManager.mHomeFragment).commit();
        }
        else
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, uiManager.mHomeFragment).commit();
        }
    }

    /**
     * Get manage vendors fragment.
     *
     * @return the vendors fragment
     */
    TCVendorsFragment getManageVendorsFragment()
    {
        // Same lazy, cached pattern as the purposes fragment, so filters set on it persist between
        // displays.
        if(uiManager.mManageVendorsFragment == null)
        {
            uiManager.mManageVendorsFragment = new TCVendorsFragment();
        }

        return uiManager.mManageVendorsFragment;
    }

    /**
     * Loads the privacy JSON from the ui manager.
     */
    void getSaveAndJSONs()
    {
        // The JSON comes from uiManager, so uiManager must already be built. A null result is
        // handled by the caller.
        privacyJSON = uiManager.getPrivacyJson();
    }

    /**
     * Get ui manager.
     *
     * @return the privacy ui manager
     */
    public TCPrivacyUIManager getUiManager()
    {
        return uiManager;
    }

    @Override
    public void onBackPressed()
    {
        // The flag is read from the singleton on each press. When it is set, back is ignored on
        // every screen, including details.
        if(TCConsent.getInstance().deactivateBackButton)
        {
            return;
        }

        if(mTCConsent.enableIAB)
        {
            onIabBackPressed();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mTCConsent = TCConsent.getInstance();
        // This is built before any fragment method runs, because those methods all dereference
        // uiManager.
        uiManager = new TCPrivacyUIManager(this.getApplicationContext());
        String customTitle = this.getIntent().getStringExtra("TC_Custom_Title");
        // The title is applied only when the "TC_Custom_Title" extra is present; otherwise the
        // action bar keeps its default.
        if (customTitle != null)
        {
            getSupportActionBar().setTitle(customTitle);
        }

        setContentView(R.layout.tc_pc_privacy_center_layout);
        mTCConsent.statViewBanner();

        if(mTCConsent.enableIAB)
        {
            popChosenPrivacyFragment();
        }
        else
        {
            initAndPopNonIabPrivacyFragment();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Pop purpose details fragment.
     *
     * @param currentPurpose the current purpose
     */
    public void popPurposeDetailsFragment(TCConsentElement currentPurpose)
    {
        Fragment purposeFragment = generatePurposeDetailsFragment(currentPurpose);

        // When the fragment is already attached, it returns early so the same instance is not
        // added twice.
        if(purposeFragment.isAdded())
        {
            return;
        }

        // Only details screens are added to the back stack, so pressing back restores the list
        // that opened them.
        getSupportFragmentManager().beginTransaction().setCustomAnimations
        (R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace
        (R.id.fragment_container, purposeFragment).addToBackStack(null).commit();
    }

    /**
     * Pop purposes fragment.
     */
    public void popPurposesFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = getManagePurposesFragment();

        if(currentFragment.isAdded())
        {
            return;
        }

        // The slide animation is used only when leaving a visible home pop-up. An initial display,
        // for example, uses a plain replace.
        if(uiManager.mHomeFragment != null && uiManager.mHomeFragment.isVisible())
        {
            fragmentManager.beginTransaction().setCustomAnimations
            (R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace
            (R.id.fragment_container, currentFragment).commit();
        }
        else
        {
            fragmentManager.beginTransaction().replace(R.id.fragment_container, currentFragment).commit();
        }
    }

    /**
     * Pop related vendor fragment to.
     *
     * @param cat the cat
     */
    public void popRelatedVendorFragmentTo(TCCategory cat)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        TCVendorsFragment currentFragment = getManageVendorsFragment();

        // The filter is set before the isAdded check, so a vendor list already on screen still
        // receives the new category. The stat is recorded only when the list is newly shown.
        currentFragment.setFilterCategory(cat);
        if(currentFragment.isAdded())
        {
            return;
        }

        mTCConsent.statShowVendorScreen();
        if(uiManager.mHomeFragment != null && uiManager.mHomeFragment.isVisible())
        {
            fragmentManager.beginTransaction().setCustomAnimations
            (R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace
            (R.id.fragment_container, currentFragment).commit();
        }
        else
        {
            fragmentManager.beginTransaction().replace(R.id.fragment_container, currentFragment).commit();
        }
    }

    /**
     * Pop vendors fragment.
     */
    public void popVendorsFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        TCVendorsFragment currentFragment = getManageVendorsFragment();

        // A null filter clears any category left by popRelatedVendorFragmentTo, so the full vendor
        // list is shown.
        currentFragment.setFilterCategory(null);

        if(currentFragment.isAdded())
        {
            return;
        }

        mTCConsent.statShowVendorScreen();
        if(uiManager.mHomeFragment != null && uiManager.mHomeFragment.isVisible())
        {
            fragmentManager.beginTransaction().setCustomAnimations
            (R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace
            (R.id.fragment_container, currentFragment).commit();
        }
        else
        {
            fragmentManager.beginTransaction().replace(R.id.fragment_container, currentFragment).commit();
        }
    }
}
