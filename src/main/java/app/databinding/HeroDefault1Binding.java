/*
 * Binds a three-view hero item (an aspect-ratio frame, an image view and an image button) to a
 * Default1VM. Setting the view model, or a change in its hasText LiveData, sets a dirty bit and
 * requests a rebind. executeBindings then reads the icon colour, accessibility string, theme
 * colour and image URL, and derives a corner style from hasText. The aspect ratio and the button's
 * click listener are applied only on a full refresh. Clicks reach onClick, which forwards them to
 * the view model's onMoreClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.viewmodel.adapter.home.hero.default1.Default1VM;

import app.binding.images.ImageBindingAdapter;
import app.generated.BR;
import app.theme.ColorInt;
import aim.ui.ext.ImageButtonExtKt;
import app.ui.listeners.ClickListeners;
import view.corners.CornerStyle;
import view.corners.EnabledBindingAdapter;

public class HeroDefault1Binding extends Default1Binding implements ClickListeners.OnClickHandler {

    /**
     * No included layouts and no views found only by id, so mapBindings returns only the three
     * tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Built in the constructor from this handler with the id 1, and attached to the button on each
     * full refresh. Because it is final, the same instance serves every rebind.
     */
    private final View.OnClickListener mCallback;

    /**
     * Three views are gathered by binding tag: an image button at index 2, an image view at 1 and
     * an aspect-ratio frame at 0.
     */
    public HeroDefault1Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HeroDefault1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings fills with the hasText
        // LiveData.
        super(bindingComponent, root, 1
                , (com.renvolia.framework.mvvvm.view.AIMImageButton) bindings[2]
                , (com.renvolia.framework.mvvvm.view.AIMImageView) bindings[1]
                , (com.renvolia.framework.mvvvm.view.AIMAspectRatioFrameLayout) bindings[0]
        );
        this.button.setTag(null);
        this.image.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        // The callback is created before invalidateAll so that the first pass, which carries the
        // full-refresh bit, can attach it to the button.
        mCallback = new ClickListeners(this, 1);
        // Resets the all-ones starting mask to the full-refresh bit 0x4 and schedules the first
        // pass.
        invalidateAll();
    }

        @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                }
            return false;
        }

        @Override
    public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x4L;
                }
            requestRebind();
        }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            return false;
        }
    /**
     * Handles the LiveData registered in slot 0, which is hasText. A BR._all change sets bit 0x1,
     * which appears only in the 0x7 masks, so only the corner style is recomputed. Returning true
     * tells the caller a rebind is needed.
     */
    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // localize variables for thread safety
            // default1VMStrings.access_home_more_button
            String default1VMStringsAccessHomeMoreButton = null;
            // default1VM.heroIconColor.color
            int default1VMHeroIconColorColor = 0;
            // default1VM
            Default1VM default1VM = mDefault1VM;
            androidx.lifecycle.LiveData<java.lang.Boolean> default1VMHasText = null;
            Boolean default1VMHasTextGetValue = null;
            CornerStyle default1VMHasTextBooleanTrueTOPCORNERSALLCORNERS = null;
            // default1VM.heroIconColor
            ColorInt default1VMHeroIconColor = null;
            boolean default1VMHasTextGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableDefault1VMHasTextGetValue = false;
            // default1VM.url
            String default1VMUrl = null;
            // default1VM.strings
            com.renvolia.templateapp.core.languages.Languages.Language.Strings default1VMStrings = null;
            // default1VM.themeColor
            Integer default1VMThemeColor = null;

            if ((dirtyFlags & 0x7L) != 0) {


                // Icon colour, strings, theme colour and URL are read only on a view-model change
                // or a full refresh. A hasText change alone skips them, and it also skips the
                // block that applies them, so stale nulls are never pushed to the views.
                if ((dirtyFlags & 0x6L) != 0) {
                        if(default1VM != null) {
                            // read default1VM.heroIconColor
                            default1VMHeroIconColor = default1VM.getHeroIconColor();
                            // read default1VM.strings
                            default1VMStrings = default1VM.getStrings();
                            // read default1VM.themeColor
                            default1VMThemeColor = default1VM.getThemeColor();
                            // read default1VM.url
                            default1VMUrl = default1VM.getUrl();
                        }


                        // A missing colour object leaves the int at 0, and that 0 is then passed
                        // on as the button colour.
                        if(default1VMHeroIconColor != null) {
                            // read default1VM.heroIconColor.color
                            default1VMHeroIconColorColor = default1VMHeroIconColor.getColor();
                        }


                        // Without a strings object, the content description stays null.
                        if(default1VMStrings != null) {
                            // read default1VM.strings.access_home_more_button
                            default1VMStringsAccessHomeMoreButton = default1VMStrings.getAccess_home_more_button();
                        }
                }
                    // hasText is fetched again on each pass so that the registration below follows
                    // the current view model's LiveData.
                    if(default1VM != null) {
                        // read default1VM.hasText
                        default1VMHasText = default1VM.getHasText();
                    }
                    // Registers the LiveData in slot 0, replacing any earlier one, so its later
                    // changes reach onFieldChange. The data binding library observes it only while
                    // the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, default1VMHasText);



                    // safeUnbox turns a null value into false, so a missing LiveData or value
                    // yields ALL_CORNERS. A true value yields TOP_CORNERS.
                    if(default1VMHasText != null) {
                        // read default1VM.hasText.getValue()
                        default1VMHasTextGetValue = (Boolean) default1VMHasText.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(default1VM.hasText.getValue())
                    default1VMHasTextGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableDefault1VMHasTextGetValue = ViewDataBinding.safeUnbox(default1VMHasTextGetValue);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(default1VMHasTextGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableDefault1VMHasTextGetValue) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(default1VM.hasText.getValue()) ? CornerStyle.TOP_CORNERS : CornerStyle.ALL_CORNERS
                        default1VMHasTextBooleanTrueTOPCORNERSALLCORNERS = ((default1VMHasTextGetValueAndroidxDatabindingViewDataBindingSafeUnboxNullableDefault1VMHasTextGetValue) ? (CornerStyle.TOP_CORNERS) : (CornerStyle.ALL_CORNERS));
            }
            // Runs only on a full refresh, because the click listener and the fixed 1.6 aspect
            // ratio depend on no variable.
            if ((dirtyFlags & 0x4L) != 0) {

                this.button.setOnClickListener(mCallback);
                this.frame.setAspectRatio(1.6F);
            }
            if ((dirtyFlags & 0x6L) != 0) {

                ImageButtonExtKt.setImageButtonColor(this.button, default1VMHeroIconColorColor);
                // The theme colour goes in as the fourth argument of loadImage, and every later
                // optional argument is null.
                ImageBindingAdapter.loadImage(this.image, default1VMUrl, null, default1VMThemeColor, null, null, null, null, null, null, null);
                // The content description is set only on build SDK 4 or later, the API level where
                // View.setContentDescription appeared.
                if(getBuildSdkInt() >= 4) {
                    this.button.setContentDescription(default1VMStringsAccessHomeMoreButton);
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                // The image and the frame receive the same corner style, so both get the same
                // rounding.
                EnabledBindingAdapter.setEnabled(this.image, null, null, default1VMHasTextBooleanTrueTOPCORNERSALLCORNERS, null);
                EnabledBindingAdapter.setEnabled(this.frame, null, null, default1VMHasTextBooleanTrueTOPCORNERSALLCORNERS, null);
            }
        }
    @Override
    public final void onClick(int positionClicked, View viewClicked) {
        // localize variables for thread safety
        // default1VM
        Default1VM default1VM = mDefault1VM;
        // default1VM != null
        boolean default1VMJavaLangObjectNull = false;



        default1VMJavaLangObjectNull = (default1VM) != (null);
        if (default1VMJavaLangObjectNull) {

            default1VM.onMoreClick();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setDefault1VM((Default1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDefault1VM(Default1VM Default1VM) {
        this.mDefault1VM = Default1VM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

}
