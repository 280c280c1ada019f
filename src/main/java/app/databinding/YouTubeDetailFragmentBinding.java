/*
 * Base binding for the YouTube detail fragment that exposes three text views as public final
 * fields and keeps a FragmentManager and a view model as variables, whose setters a subclass must
 * implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.templateapp.viewmodel.fragment.youtube.youtubedetail.YouTubeDetailFragmentVM;

public abstract class YouTubeDetailFragmentBinding extends androidx.databinding.ViewDataBinding {

    // fields
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView mFirstText;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView mSecondText;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AimTextView mThirdText;
    // variables
    protected androidx.fragment.app.FragmentManager mFragment;
    protected YouTubeDetailFragmentVM mViewModel;

    protected YouTubeDetailFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , com.renvolia.framework.mvvvm.view.AimTextView firstText
        , com.renvolia.framework.mvvvm.view.AimTextView secondText
        , com.renvolia.framework.mvvvm.view.AimTextView thirdText
        ) {
        super(bindingComponent, root, localFieldCount);
        // The three views are stored in firstText, secondText, thirdText order and, being final,
        // cannot be swapped after construction.
        this.mFirstText = firstText;
        this.mSecondText = secondText;
        this.mThirdText = thirdText;
    }
    /**
     * Takes a FragmentManager, the same type as the protected mFragment field declared above.
     */
    public abstract void setFragment(@Nullable androidx.fragment.app.FragmentManager Fragment);
    public abstract void setViewModel(@Nullable YouTubeDetailFragmentVM ViewModel);

}
