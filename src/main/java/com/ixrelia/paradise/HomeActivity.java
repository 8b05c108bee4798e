/*
 * Registration screen that gates access to GameListActivity. The play-for-fun button opens the
 * game list at once if the private preferences hold "YES" under ISREGISTERED, and otherwise swaps
 * layouts to show the form in laytOne. The play button checks connectivity, then validates name,
 * surname and email in a fixed order and starts LoadRegistration. That task sends a SOAP request
 * with the four fields, reads a value nested three levels deep in the reply, and on success stores
 * "YES", swaps layouts and opens the game list.
 */
package com.ixrelia.paradise;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class HomeActivity extends Activity implements View.OnClickListener {
	/**
	 * laytOne holds the registration form and laytTwo the other view; the code always shows one
	 * and hides the other.
	 */
	private LinearLayout laytOne,laytTwo;
	private Button btnPlay, btnPlayForFun;
	private EditText etMailid,etName,etSurName;
	private SharedPreferences vegasPrefs;
	/**
	 * Endpoint, SOAP action, method name and namespace used by LoadRegistration; the action is the
	 * namespace followed by the method name.
	 */
	private String url = "http://games-service.example/webservice.asmx?WSDL";
	private String soapAction = "http://games-service.example/RegisterWithEmailId";
	
	private String methodName = "RegisterWithEmailId";
	private String nameSpace = "http://games-service.example/";

	/**
	 * Property names and the fixed device-type value added to each registration request, in the
	 * order deviceType, name, surname, emailId.
	 */
	private String keyDeviceType = "deviceType";
	private String valueDeviceType = "Android";

	private String keyName = "name";
	private String keySurname = "surname";
	private String keyEmailId = "emailId";
	
	/**
	 * Name of the private preferences file that holds the registration flag.
	 */
	private String prefName ="com.ixrelia.paradise";
	
	/**
	 * Preference key whose value "YES" marks a completed registration; any other value, or its
	 * absence, sends the user to the form.
	 */
	private String ISREGISTERED = "com.ixrelia.paradise.isregistered";

	private ConnectionDetector connectionState;
	/**
	 * Accepts 2 to 20 ASCII letters only: "Ann" matches, while "A", "Jo-Ann" and "Zoë" do not.
	 */
	private static final String USERNAME_PATTERN = "^[a-zA-Z]{2,20}$";
	private Pattern pattern;
	private Matcher matcher;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		try {
			HideShow setup = new HideShow();
			setup.setupUI(findViewById(R.id.parent), this);
			connectionState = new ConnectionDetector(getApplicationContext());
			init();
			vegasPrefs = getSharedPreferences(prefName,Context.MODE_PRIVATE);
			// Compiled once here; validate(String) depends on it being set.
			pattern = Pattern.compile(USERNAME_PATTERN);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void init() {
		try {
			laytOne = findViewById(R.id.layout1);
			laytTwo = findViewById(R.id.layout2);
			btnPlay = findViewById(R.id.btnPlay);
			btnPlayForFun = findViewById(R.id.btnPlayForFun);
			

			btnPlay.setOnClickListener(this);
			btnPlayForFun.setOnClickListener(this);

			etMailid = findViewById(R.id.etMailid);
			
			etName = findViewById(R.id.etName);
			etSurName = findViewById(R.id.etSurName);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * matches() tests the whole string against the pattern, so "Al" passes and "Al2" fails. The
	 * three-argument validate below uses this for both names.
	 */
	public boolean validate(final String username) {
		 
		matcher = pattern.matcher(username);
		return matcher.matches();
		 
	}


	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so they are told apart by identity.
		if (v == btnPlay) {
			try {
				String name = etName.getText().toString();
				String surName = etSurName.getText().toString();
				String mailId = etMailid.getText().toString();
				// Connectivity is checked here and again just before the task starts, and the
				// network dialog appears in either case.
				if (connectionState.isConnectingToInternet())
				{
					validate(name,surName,mailId);
				}
				else
				{
					showDialog(getResources().getString(R.string.dialog_network_title), getResources().getString(R.string.dialog_network_unavailable));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v == btnPlayForFun) {
			// A missing key returns "", which leads to the form just as a non-"YES" value does.
			String registrationState = vegasPrefs.getString(ISREGISTERED, "");
			if(registrationState != null && !registrationState.isEmpty()){
				// The comparison is exact and case-sensitive; only "YES", as written after a
				// successful registration, skips the form.
				if(registrationState.equals("YES")){
					Intent goTo = new Intent(getBaseContext(),
							GameListActivity.class);
					startActivity(goTo);
				}
				else{
					try {
						// Hides laytTwo and shows the form so the user can register.
						laytTwo.setVisibility(LinearLayout.INVISIBLE);
						laytOne.setVisibility(LinearLayout.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			else
			{
				try {
					laytTwo.setVisibility(LinearLayout.INVISIBLE);
					laytOne.setVisibility(LinearLayout.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}
	
	/**
	 * When all three fields are empty, a single fill-all dialog appears. Otherwise the fields are
	 * checked in turn (name, surname, email) and checking stops at the first failure, which shows
	 * one dialog. For example, name "J" with surname "Doe" stops at the name-length alert before
	 * the surname is looked at.
	 */
	private void validate(String name,String surName,String mailId)
	{
		try {
			// check if empty
			if (TextUtils.isEmpty(name) && TextUtils.isEmpty(surName)
					&& TextUtils.isEmpty(mailId)) {
				showDialog(getResources().getString(R.string.dialog_message_title), getResources().getString(R.string.dialog_fill_all_field));
				if (TextUtils.isEmpty(mailId)) {

				}

			} else if (!TextUtils.isEmpty(name)) {
				// Length is checked before the letter pattern, so a one-letter name gets the
				// length alert rather than "Invalid first name".
				if (name.length() >= 2)
				{
					if(validate(name))
					{
						if (!TextUtils.isEmpty(surName)) {
							if (surName.length() >= 2)
							{
								if(validate(surName))
								{
									if (!TextUtils.isEmpty(mailId))
									{
										if (isEmailValid(mailId))
										{
											if(connectionState.isConnectingToInternet())
											{
												// The argument order sets params[0] to the name,
												// params[1] to the surname and params[2] to the
												// email in doInBackground.
												new LoadRegistration().execute(name,surName,mailId);
											}
											else
											{
												showDialog(getResources().getString(R.string.dialog_network_title),
														getResources().getString(R.string.dialog_network_unavailable));
											}
										
										}
										else {
											showDialog(getResources().getString(R.string.dialog_message_title),getResources().getString(R.string.email_invalid));
										}
									} else {
										showDialog(getResources().getString(R.string.dialog_message_title),getResources().getString(R.string.enter_email));
									}
								}
								else
								{
									showDialog(getResources().getString(R.string.dialog_message_title),"Invalid last name");
								}	
							} else {
								showDialog(getResources().getString(R.string.dialog_message_title),getResources().getString(R.string.surname_alert));
							}
						} else {
							showDialog(getResources().getString(R.string.dialog_message_title),getResources().getString(R.string.enter_surname));
						}
					}
					else
					{
						showDialog(getResources().getString(R.string.dialog_message_title),"Invalid first name");
					}
					
				} else {
					showDialog(getResources().getString(R.string.dialog_message_title), getResources().getString(R.string.name_alert));
				}
			} else {
				showDialog(getResources().getString(R.string.dialog_message_title), getResources().getString(R.string.enter_name));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isEmailValid(String mailid) {
		// Uses Android's built-in email address pattern, matched against the whole string.
		return Patterns.EMAIL_ADDRESS.matcher(mailid).matches();
	}

	/**
	 * Not cancelable, so the OK button is the only way to close it.
	 */
	private void showDialog(String Title , String message){
		try {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle(Title);
			builder.setMessage(message);
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							 dialog.dismiss();
						}
					});

			final AlertDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread, around a doInBackground that makes the
	 * blocking SOAP call off it. The spinner shown first is dismissed at the start of
	 * onPostExecute.
	 */
	public class LoadRegistration extends
			AsyncTask<String, Void, SoapObject> {
		protected ProgressDialog progressDialog;
		/**
		 * Stays null if the call or the cast throws; onPostExecute treats that as a failed
		 * registration.
		 */
		SoapObject response;
		String xml;
		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(HomeActivity.this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle("Loading...");
			progressDialog.setMessage("Loading, please wait...");
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			progressDialog.show();
		}

		@Override
		protected SoapObject doInBackground(String... params) {
	
			try {
				
				// The request is the method element in the service namespace, with the four string
				// properties added below.
				SoapObject request = new SoapObject(nameSpace, methodName);
		
				PropertyInfo deviceType = new PropertyInfo();
				deviceType.setName(keyDeviceType);
				deviceType.setValue(valueDeviceType);
				deviceType.setType(String.class);
				request.addProperty(deviceType);
				
				PropertyInfo name = new PropertyInfo();
				name.setName(keyName);
				name.setValue(params[0]);
				name.setType(String.class);
				request.addProperty(name);
				
				PropertyInfo surname = new PropertyInfo();
				surname.setName(keySurname);
				surname.setValue(params[1]);
				surname.setType(String.class);
				request.addProperty(surname);
				
				PropertyInfo emailId = new PropertyInfo();
				emailId.setName(keyEmailId);
				emailId.setValue(params[2]);
				emailId.setType(String.class);
				request.addProperty(emailId);

				try{
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER10);
					// Makes ksoap2 encode the envelope in the form .NET ASMX services expect; the
					// envelope uses SOAP 1.0.
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					

					 HttpTransportSE androidHttpTransport = new HttpTransportSE(url);

				 	 // With debug on, the transport keeps the raw reply text in responseDump,
				 	 // which is copied into xml.
				 	 androidHttpTransport.debug = true;
				 	
				 	androidHttpTransport.call(soapAction,envelope);
				 	xml = androidHttpTransport.responseDump;
				 	response = (SoapObject) envelope.bodyIn;
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				
				}
			catch (Exception e) {
				e.printStackTrace();
			}
			return response;

		}
		

		@Override
		protected void onProgressUpdate(Void... params) {
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			// The spinner closes first, so the result dialog or the next screen is not hidden
			// behind it.
			progressDialog.dismiss();
			String interestedPart=null;
			try {
				// Walks result, then RegisterWithEmailIdResult, then RegisterWithEmailId twice,
				// then takes the first property as a string. A null result or any missing level
				// throws, and interestedPart stays null.
				interestedPart = ((SoapObject)((SoapObject)((SoapObject)result.getProperty("RegisterWithEmailIdResult")).getProperty("RegisterWithEmailId")).getProperty("RegisterWithEmailId")).getPropertyAsString(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				// "0" means the service refused and a null interestedPart means the call failed:
				// both show the registration-failed dialog; any other value counts as success.
				if(interestedPart == null || interestedPart.equals("0")){
					
					showDialog(getResources().getString(R.string.dialog_registration_title), getResources().getString(R.string.dialog_registration_failed));
				}else{
					try {
						Toast.makeText(getBaseContext(), "Registered Successfully", Toast.LENGTH_LONG).show();
						// Swaps to laytTwo so that the form is gone if the user comes back to this
						// screen.
						laytTwo.setVisibility(LinearLayout.VISIBLE);
						laytOne.setVisibility(LinearLayout.GONE);
						SharedPreferences.Editor editor = vegasPrefs.edit();
						// commit() writes the flag synchronously before the next screen starts, so
						// the play-for-fun button goes straight to the game list from then on.
						editor.putString(ISREGISTERED, "YES");
						editor.commit();
						
						Intent goTo = new Intent(getBaseContext(),
								GameListActivity.class);
						startActivity(goTo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
}
