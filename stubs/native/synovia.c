/* Stand-in for the native SynoVia mirroring engine (libsynovia.so), which is not rebuilt here: its entry points
 * accept the service's calls and do nothing. The engine's callbacks are driven through
 * com.synovia.reciever.SynoViaRecieverRflection, exactly as the engine would call it. */
void Java_com_synovia_reciever_SynoViaRecieverService_start(void *env, void *self, int port) {}
void Java_com_synovia_reciever_SynoViaRecieverService_stop(void *env, void *self) {}
void Java_com_synovia_reciever_SynoViaRecieverService_UpdatePlaybackStatus(void *env, void *self, long long sid, int msg) {}
