/*
 * Shows a message briefly, using LENGTH_SHORT, in one call.
 */
package com.dalteza.gamesmania.View;

import android.content.Context;
import android.widget.Toast;

public class jmmToast {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
