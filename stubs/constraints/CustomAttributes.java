// Stand-in for ConstraintAttribute.parse (renamed copy constraints.CustomAttributes): a CustomAttribute tag's
// attributeName and its value.
package constraints;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class CustomAttributes {
    /**
     * Stores the value as a string; the library parses a typed ConstraintAttribute.
     */
    public static void parse(Context context, XmlPullParser parser, HashMap<String, String> into) {
        String name = null, value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String n = parser.getAttributeName(i);
            if ("attributeName".equals(n)) name = parser.getAttributeValue(i);
            else if (n.startsWith("custom") || "methodName".equals(n)) value = parser.getAttributeValue(i);
        }
        if (name == null && value != null) name = value;
        if (name != null) into.put(name, value);
    }
}
