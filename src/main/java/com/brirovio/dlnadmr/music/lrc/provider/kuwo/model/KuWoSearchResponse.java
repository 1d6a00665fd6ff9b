/*
 * Holds the songs returned by a search and picks the one whose id should be used for a lyrics
 * lookup. getMatchedMusicId makes up to three passes over the list. It tries a name-and-artist
 * match first, then the name match with the nearest duration, then any name match. If all of these
 * fail, it falls back to the first entry. Name checks ignore case and surrounding spaces, and they
 * accept either string containing the other.
 */
package com.brirovio.dlnadmr.music.lrc.provider.kuwo.model;

import java.util.List;

public class KuWoSearchResponse {
    private int TOTAL;
    private List<KuWoSongItem> abslist;

    public int getTOTAL() {
        return TOTAL;
    }
    
    public List<KuWoSongItem> getAbslist() {
        return abslist;
    }
    
    public void setTOTAL(int TOTAL) {
        this.TOTAL = TOTAL;
    }
    
    public void setAbslist(List<KuWoSongItem> abslist) {
        this.abslist = abslist;
    }
    
    /**
     * Example: "Hello (Live)" and " hello" match, because after lower-casing and trimming the
     * first contains the second; an empty target matches every non-null name.
     */
    private boolean isSongNameMatch(String itemName, String targetName) {
        if (itemName == null || targetName == null) return false;
        
        itemName = itemName.toLowerCase().trim();
        targetName = targetName.toLowerCase().trim();
        
        if (itemName.equals(targetName)) return true;
        if (itemName.contains(targetName) || targetName.contains(itemName)) return true;
        
        return false;
    }
    
    /**
     * A null or empty artist places no limit, so only the name decides; otherwise the item's
     * artist must contain the given artist, ignoring case.
     */
    private boolean isSongMatch(KuWoSongItem item, String songName, String artist) {
        if (item == null || songName == null) return false;
        
        boolean nameMatch = isSongNameMatch(item.getSONGNAME(), songName);
        boolean artistMatch = artist == null || 
                             artist.isEmpty() || 
                             (item.getARTIST() != null && 
                              item.getARTIST().toLowerCase().contains(artist.toLowerCase()));
        
        return nameMatch && artistMatch;
    }
    
    /**
     * Returns -1 only for a null or empty list; otherwise the last step falls back to the first
     * entry's id, so a non-empty list always yields some id.
     */
    public long getMatchedMusicId(String songName, String artist, Long duration) {
        if (abslist == null || abslist.isEmpty()) return -1;
        
        for (KuWoSongItem item : abslist) {
            if (isSongMatch(item, songName, artist)) {
                return item.getDC_TARGETID();
            }
        }
        
        // Among name matches, prefer the one whose duration is closest
        if (duration != null && duration > 0) {
            KuWoSongItem bestMatch = null;
            long minDiff = Long.MAX_VALUE;
            
            for (KuWoSongItem item : abslist) {
                if (isSongNameMatch(item.getSONGNAME(), songName)) {
                    long diff = Math.abs(item.getDURATION() - duration);
                    // The strict comparison keeps the earliest item on a tie; with a target of
                    // 240, durations 200 and 245 give differences 40 and 5, so 245 wins.
                    if (diff < minDiff) {
                        minDiff = diff;
                        bestMatch = item;
                    }
                }
            }
            
            if (bestMatch != null) {
                return bestMatch.getDC_TARGETID();
            }
        }
        
        // This pass can only succeed when no positive duration was given, because otherwise the
        // pass above already tested the same name rule on every item.
        for (KuWoSongItem item : abslist) {
            if (isSongNameMatch(item.getSONGNAME(), songName)) {
                return item.getDC_TARGETID();
            }
        }
        
        return abslist.get(0).getDC_TARGETID();
    }
    
    public static class KuWoSongItem {
        private long DC_TARGETID;
        private String ARTIST;
        private String SONGNAME;
        private long DURATION;

        public String getARTIST() {
            return ARTIST;
        }
        
        public long getDC_TARGETID() {
            return DC_TARGETID;
        }
        
        public long getDURATION() {
            return DURATION;
        }
        
        public String getSONGNAME() {
            return SONGNAME;
        }

        public void setARTIST(String ARTIST) {
            this.ARTIST = ARTIST;
        }

        public void setDC_TARGETID(long DC_TARGETID) {
            this.DC_TARGETID = DC_TARGETID;
        }

        public void setDURATION(long DURATION) {
            this.DURATION = DURATION;
        }

        public void setSONGNAME(String SONGNAME) {
            this.SONGNAME = SONGNAME;
        }
    }
}
