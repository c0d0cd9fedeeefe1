package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class EmailSender
{
    /**
     * Opens the system's email compose, through a chooser, addressed with the given values.
     */
    static void send(final Context context, final String address, final String subject, final String text)
    {
        // SENDTO with a mailto URI lets only email apps answer; the address goes in unencoded.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title gives the chooser its default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
