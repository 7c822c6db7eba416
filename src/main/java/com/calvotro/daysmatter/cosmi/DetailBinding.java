/*
 * Binds a layout whose root is a LinearLayout holding eleven TextViews with IDs text1 to text11.
 * bind looks them up in order and stops at the first one that is absent, throwing
 * NullPointerException with that ID's resource name. On success it passes all eleven views to the
 * constructor, which keeps them as final fields.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DetailBinding {
    public final LinearLayout rootView;
    public final TextView text1;
    public final TextView text10;
    public final TextView text11;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;

    /**
     * Arguments map by position, so the nth TextView argument becomes textN.
     */
    public DetailBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11) {
        this.rootView = linearLayout;
        this.text1 = textView;
        this.text2 = textView2;
        this.text3 = textView3;
        this.text4 = textView4;
        this.text5 = textView5;
        this.text6 = textView6;
        this.text7 = textView7;
        this.text8 = textView8;
        this.text9 = textView9;
        this.text10 = textView10;
        this.text11 = textView11;
    }

    /**
     * The view must be the LinearLayout root, because the final cast throws ClassCastException
     * otherwise. The nesting means a later ID is only searched once every earlier one has been
     * found. Example: if text1 to text4 exist but text5 does not, the chain falls through with id
     * equal to R.id.text5, so the message names text5.
     */
    public static DetailBinding bind(View view) {
        // id always holds the ID currently being looked up, so after a failed lookup it names the
        // missing view.
        int id = R.id.text1;
        TextView textView = (TextView) ViewBindingHelper.findChildViewById(R.id.text1, view);
        if (textView != null) {
            id = R.id.text2;
            TextView textView2 = (TextView) ViewBindingHelper.findChildViewById(R.id.text2, view);
            if (textView2 != null) {
                id = R.id.text3;
                TextView textView3 = (TextView) ViewBindingHelper.findChildViewById(R.id.text3, view);
                if (textView3 != null) {
                    id = R.id.text4;
                    TextView textView4 = (TextView) ViewBindingHelper.findChildViewById(R.id.text4, view);
                    if (textView4 != null) {
                        id = R.id.text5;
                        TextView textView5 = (TextView) ViewBindingHelper.findChildViewById(R.id.text5, view);
                        if (textView5 != null) {
                            id = R.id.text6;
                            TextView textView6 = (TextView) ViewBindingHelper.findChildViewById(R.id.text6, view);
                            if (textView6 != null) {
                                id = R.id.text7;
                                TextView textView7 = (TextView) ViewBindingHelper.findChildViewById(R.id.text7, view);
                                if (textView7 != null) {
                                    id = R.id.text8;
                                    TextView textView8 = (TextView) ViewBindingHelper.findChildViewById(R.id.text8, view);
                                    if (textView8 != null) {
                                        id = R.id.text9;
                                        TextView textView9 = (TextView) ViewBindingHelper.findChildViewById(R.id.text9, view);
                                        if (textView9 != null) {
                                            id = R.id.text10;
                                            TextView textView10 = (TextView) ViewBindingHelper.findChildViewById(R.id.text10, view);
                                            if (textView10 != null) {
                                                id = R.id.text11;
                                                TextView textView11 = (TextView) ViewBindingHelper.findChildViewById(R.id.text11, view);
                                                if (textView11 != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null.
                                                    return new DetailBinding((LinearLayout) view, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its full package:type/entry name for the message.
        // It throws Resources.NotFoundException if the ID has no name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
