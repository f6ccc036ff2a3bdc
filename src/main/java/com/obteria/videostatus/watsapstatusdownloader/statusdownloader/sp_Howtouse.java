/*
 * Shows the how-to-use layout and wires its two image buttons. The only state is the two view
 * references, which findViewById can resolve only after setContentView.
 */
package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import unnamed.StatusFiles;

/**
 * Help screen. One button opens the status app through StatusFiles; the other acts like back.
 */
public class sp_Howtouse extends Activity {


    ImageView helpButton;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);

        helpButton = findViewById(R.id.help_button);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this activity to StatusFiles as the context for launching the status app.
                StatusFiles.openStatusApp(sp_Howtouse.this);
            }
        });
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
