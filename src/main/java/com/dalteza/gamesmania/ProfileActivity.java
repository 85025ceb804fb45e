/*
 * Declares an activity whose onCreate only calls the superclass and sets no layout.
 */
package com.dalteza.gamesmania;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
