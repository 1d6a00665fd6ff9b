// Stand-in for datatransport cct LogResponse: a = nextRequestWaitMillis read from the JSON answer.
package e6;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class m_2 {
    public final long a;

    public m_2(long wait) {
        a = wait;
    }

    public static m_2 a(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String l; (l = reader.readLine()) != null; )
            sb.append(l);
        Matcher m = Pattern.compile("\"nextRequestWaitMillis\"\\s*:\\s*\"?(\\d+)").matcher(sb);
        return new m_2(m.find() ? Long.parseLong(m.group(1)) : 0L);
    }
}
