// Stand-in for a Glide engine listener (EngineJobListener / ResourceListener) under a renamed name; nothing calls its members.
package engine;

public interface TaskListener {
}
