/*
 * Builds the cast options and any extra session providers, each from a given Context.
 */
package app.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    List<CastSessionProvider> getAdditionalSessionProviders(Context context);

    CastOptions getCastOptions(Context context);
}
