// Stand-in for a Matroska chapter entry of media3's Matroska reader internals (copy named app.matroska.Chapter).
package app.matroska;

public class Chapter {
    public String title;
    public String language;
    public long uid;
    public long trackNumber;
    public long startTime;
    public long endTime;
    public boolean hidden;
}
