package com.prireto;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start screen the launcher opens. Its button opens home and closes this screen, so home is
 * then the task's root; home's Back starts this screen again, where Back leaves the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnOpenHome).setOnClickListener(view -> {
            startActivity(new Intent(this, navigation_drawerActivity.class));
            finish();
        });
    }
}
