/*
 * Shows a short toast through LannoRiaPlatform's stored context, so setContext must have been
 * called first.
 */
package com.lannoria.common.view;

import android.widget.Toast;

import com.lannoria.platform.LannoRiaPlatform;

public class ZenToast {

    public static void showToast(String text) {
        Toast.makeText(LannoRiaPlatform.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
