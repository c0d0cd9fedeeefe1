/*
 * Reads an address, subject and body text from string resources and passes them to
 * EmailSender.send. Resources come from the application Context, while the caller's own Context is
 * what goes to the send.
 */
package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.content.res.Resources;

public class Email10983
{
	public void runIntent( final Context activityContext )
	{
		final Context applicationContext = activityContext.getApplicationContext();
		final Resources resources = applicationContext.getResources();

        final String address = resources.getString( R.string.Email10983_address );
        final String subject = resources.getString( R.string.Email10983_subject );
        final String text = resources.getString( R.string.Email10983_text );

        EmailSender.send( activityContext, address, subject, text );
	}
}
