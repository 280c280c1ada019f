package app.webview.di;

import com.renvolia.templateapp.viewmodel.activity.webview.WebViewActivityVM;

public final class WebViewActivityVMProvider implements p40.a_2 {

    /**
     * Returns a new view model on every call; nothing is cached here.
     */
    public static WebViewActivityVM createViewModel() {
        return new WebViewActivityVM();
    }
}
