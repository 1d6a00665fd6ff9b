// Stand-in for com.sheentech.apsdk.AirPlayConfig (vendor AirPlay SDK): receiver name, id, display size and audio latency.
package com.sheentech.apsdk;

public class AirPlayConfig {
    public static class Display {
        int width = 1920;
        int height = 1080;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static class AudioLatency {
        int type;
        String audioType;
        int inputLatencyMicros;
        int outputLatencyMicros;

        public void setType(int type) {
            this.type = type;
        }

        public void setAudioType(String audioType) {
            this.audioType = audioType;
        }

        public void setInputLatencyMicros(int micros) {
            this.inputLatencyMicros = micros;
        }

        public void setOutputLatencyMicros(int micros) {
            this.outputLatencyMicros = micros;
        }
    }

    String displayUuid;
    String name = "AirPlay";
    private final Display display = new Display();
    private final AudioLatency audioLatency = new AudioLatency();

    public static AirPlayConfig defaultInstance() {
        return new AirPlayConfig();
    }

    public void setDisplayUuid(String uuid) {
        this.displayUuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Display getDisplay() {
        return display;
    }

    public AudioLatency getAudioLatency() {
        return audioLatency;
    }
}
