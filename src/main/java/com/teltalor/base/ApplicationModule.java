/*
 * Holds the context given to its constructor and returns that same object from provideContext,
 * which the application scope lets the component keep as one instance.
 */
package com.teltalor.base;

import android.content.Context;

import com.teltalor.reventon.scope.ApplicationScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application context to the application component, which Dagger cannot create
 * itself.
 */
@Module
public class ApplicationModule {
    private final Context mContext;

    public ApplicationModule(Context context) {
        this.mContext = context;
    }

    @ApplicationScope
    @Provides
    Context provideContext() {
        return mContext;
    }
}
