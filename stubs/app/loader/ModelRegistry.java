// Stand-in for Glide's MultiModelLoaderFactory under a renamed package (app.loader): lookup = build(model, data).
package app.loader;

import java.util.HashMap;
import java.util.Map;

public class ModelRegistry {
    public final Map<String, Object> loaders = new HashMap<>();

    public Object lookup(Class modelClass, Class dataClass) {
        return loaders.get(modelClass.getName() + "->" + dataClass.getName());
    }
}
