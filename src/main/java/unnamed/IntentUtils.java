/*
 * Hands URLs and email drafts to other apps through view and mailto intents; startActivity throws
 * when no app can handle them.
 */
package unnamed;

import android.content.*;
import android.net.Uri;

public class IntentUtils {
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void sendEmail(Context context, String email, String subject, String body) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body));
    }
}
