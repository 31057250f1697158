/*
 * A LayoutInflater that routes view creation through its hook to a replaceable ViewFactory. The
 * constructor stores the factory first and then installs a platform hook. That is a Factory2 on
 * API 11 and later, falling back to the older Factory if Factory2 is unsupported or setting it
 * throws. Both hooks go through dispatchCreateView to createView. createView returns null, so
 * normal inflation proceeds, when no factory is set or the factory throws.
 */
package com.kepler.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class FactoryLayoutInflater extends LayoutInflater
{
    /**
     * Read on every createView call, so replacing it through setViewFactory takes effect for later
     * inflations.
     */
    public ViewFactory factory;

    public FactoryLayoutInflater(final Context context) {
        this(context, null);
    }

    public FactoryLayoutInflater(final Context context, final ViewFactory factory) {
        super(context);
        setViewFactory(factory);
        // A LayoutInflater accepts a factory only once. The hooks read the field on each call, so
        // the null factory from the one-argument constructor is allowed and can be set later.
        installFactory();
    }

    public static View dispatchCreateView(final FactoryLayoutInflater inflater, final View view, final String name, final Context context, final AttributeSet attrs) {
        return inflater.createView(view, name, context, attrs);
    }

    public static boolean supportsFactory2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public final View createView(final View view, final String name, final Context context, final AttributeSet attrs) {
        if (this.factory == null) {
            return null;
        }
        try {
            return this.factory.create(view, name, context, attrs);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @SuppressLint({ "InlinedApi", "NewApi" })
    public final void installFactory() {
        boolean factory2Installed = false;
        if (supportsFactory2()) {
            try {
                this.setFactory2(new LayoutInflater.Factory2() {
                    @Override
                    public View onCreateView(final String name, final Context context, final AttributeSet attrs) {
                        // Returning null here means only the parent-aware overload consults the
                        // ViewFactory.
                        return null;
                    }

                    @Override
                    public View onCreateView(final View view, final String name, final Context context, final AttributeSet attrs) {
                        return dispatchCreateView(FactoryLayoutInflater.this, view, name, context, attrs);
                    }
                });
                factory2Installed = true;
            }
            catch (Throwable t) {
                // Any failure falls through to installing the single-interface Factory below.
                factory2Installed = false;
            }
        }
        if (!factory2Installed) {
            this.setFactory(new LayoutInflater.Factory() {
                @Override
                public View onCreateView(final String name, final Context context, final AttributeSet attrs) {
                    // The older Factory interface has no parent parameter, so the ViewFactory
                    // receives null as parent.
                    return dispatchCreateView(FactoryLayoutInflater.this, null, name, context, attrs);
                }
            });
        }
    }

    @Override
    public LayoutInflater cloneInContext(final Context context) {
        return null;
    }

    public void setViewFactory(final ViewFactory factory) {
        this.factory = factory;
    }

    public interface ViewFactory
    {
        /**
         * A thrown ClassNotFoundException, like any Throwable, is caught by createView and turned
         * into null.
         */
        View create(final View parent, final String name, final Context context, final AttributeSet attrs) throws ClassNotFoundException;
    }
}
