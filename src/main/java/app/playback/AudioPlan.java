/*
 * Holds an audio itag and URL. planKind chooses how toString renders them: 0 gives the itag only,
 * 1 gives itag and url, and any other kind, including the default 2, uses Object.toString.
 */
package app.playback;

public final class AudioPlan {

    public final int planKind;

    public  String itag;
    public  String url;

    public AudioPlan(){
        planKind = 2;
    }

    @Override
    public String toString() {
        switch (planKind) {
            case 0:
                return "AudioPlan{itag=" + itag + "}";
            case 1:
                return itag + ", " + url;
            default:
                return super.toString();
        }
    }

    public AudioPlan(String itag, String url, int i){
        this.planKind = i;
        this.itag = itag;
        this.url = url;
    }
}
