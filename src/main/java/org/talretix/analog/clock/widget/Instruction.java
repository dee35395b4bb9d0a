/*
 * Shows fixed steps for adding the widget to the home screen. Its continue button opens
 * MainActivityNew and finishes this screen.
 */
package org.talretix.analog.clock.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class Instruction extends Activity {

	Button btnContinue;
	TextView lblInstruction;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.instruction);

		lblInstruction = findViewById(R.id.textDesc);
		lblInstruction
				.setText("To add the widget follow the following quick steps:"
						+ "\n\n1) Long-press on any empty spot on the home screen"
						+ "\n2) Click on Widgets on the popup menu"
						+ "\n3) Navigate to 'Rotating Analog Clock HD Full' of your chosen size to select"
						+ "\n4) Enjoy the widget in all it's glory");

		btnContinue = findViewById(R.id.btnCountinue);

		btnContinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Instruction.this, MainActivityNew.class);
				startActivity(i);
				// Finishing removes this screen from the back stack, so pressing Back in
				// MainActivityNew does not return here.
				finish();

			}
		});

	}
}
