// Stand-in for an AndroidX TextView helper under a renamed package (text.TextViewHelper); it only keeps its view.
package text;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
