// Stand-in for androidx.media3.common.text.HorizontalTextInVerticalContextSpan under a renamed name.
package text;

public final class HorizontalInVerticalSpan {
}
