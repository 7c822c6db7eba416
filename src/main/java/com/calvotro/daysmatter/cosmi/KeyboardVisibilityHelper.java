/*
 * Attaches a KeyboardLayoutListener, built with this helper, to the global layout observer of the
 * activity window's DecorView at construction, so the listener can then use lastKeyboardHeight and
 * report through the public callback's two methods.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * 监听窗口 DecorView 的全局布局变化
 */
public final class KeyboardVisibilityHelper {
    
    public int lastKeyboardHeight;
    public final View decorView;
    
    public final KeyboardLayoutListener globalLayoutListener;
    
    public KeyboardCallback callback;
    
    public KeyboardVisibilityHelper(FragmentActivity activity) {
        decorView = activity.getWindow().getDecorView();
        globalLayoutListener = new KeyboardLayoutListener(this);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }
    
    public interface KeyboardCallback {
        
        void onKeyboardHeightChanged(int keyboardHeight);
        
        void onKeyboardHidden();
    }
}
