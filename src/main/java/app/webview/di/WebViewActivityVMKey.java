package app.webview.di;

public final class WebViewActivityVMKey implements p40.a_2 {
    public static String getKey() {
        // The key is derived from the class name string, so renaming the class means changing that
        // string too.
        return o40.b_2.c(WebViewActivityVMName.getClassName());
    }
}
