/*
 * Resolves a (model class, data class) pair to a ModelLoader built by a registered factory, and
 * caches built loaders per pair. register stores factories in a two-level map, keyed by model
 * class and then by data class, and clears the whole loader cache so later lookups re-resolve.
 * getLoader checks the cache first, then falls back to findFactory, which tries the exact model
 * class and then any registered supertype of it. Failed lookups are cached as a sentinel, so
 * repeat misses skip the factory search. The public methods are synchronized on the registry, and
 * the private cache and factory helpers rely on that lock.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ModelLoaderRegistry {

    /**
     * Sentinel kept in the cache for pairs that have no factory; getLoader turns it into null, so
     * its load method is not meant to run.
     */
    private static final ModelLoader nullLoader = new ModelLoader() {
        @Override
        public LoadData load(Object model, int width, int height) {
            throw new NoSuchMethodError("This should never be called!");
        }

        @Override
        public String toString() {
            return "NULL_MODEL_LOADER";
        }
    };

    private final Map<Class, Map<Class, ModelLoaderFactory>> factories = new HashMap<Class, Map<Class, ModelLoaderFactory>>();
    private final Map<Class, Map<Class, ModelLoader>> loaderCache = new HashMap<Class, Map<Class, ModelLoader>>();
    /**
     * Built loaders receive the application context rather than the context passed to the
     * constructor.
     */
    private final Context appContext;


    public ModelLoaderRegistry(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public synchronized <T, Y> ModelLoaderFactory<T, Y> register(Class<T> modelClass, Class<Y> dataClass, ModelLoaderFactory<T, Y> factory) {
        // Clearing everything, including cached null sentinels, means a pair that previously had
        // no factory can resolve after this registration.
        this.loaderCache.clear();
        Map<Class, ModelLoaderFactory> dataToFactoryMap = this.factories.get(modelClass);
        if (dataToFactoryMap == null) {
            dataToFactoryMap = new HashMap();
            this.factories.put(modelClass, dataToFactoryMap);
        }

        // The replaced factory is returned only if no mapping still holds it after the put. If the
        // same instance is also registered under another data class or model class, null is
        // returned instead.
        ModelLoaderFactory removed = (ModelLoaderFactory)dataToFactoryMap.put(dataClass, factory);
        ModelLoaderFactory result = removed;
        if (removed != null) {
            Collection factoryMaps = this.factories.values();
            Iterator iterator = factoryMaps.iterator();

            while(iterator.hasNext()) {
                Map<Class, ModelLoaderFactory> factoryMap = (Map)iterator.next();
                if (factoryMap.containsValue(removed)) {
                    result = null;
                    break;
                }
            }
        }

        return result;
    }

    public synchronized <T, Y> ModelLoader<T, Y> getLoader(Class<T> modelClass, Class<Y> dataClass) {
        ModelLoader loader = this.getCachedLoader(modelClass, dataClass);
        if (loader != null) {
            // A sentinel means an earlier lookup found no factory, so null is returned without
            // searching again.
            if (nullLoader.equals(loader)) {
                loader = null;
            }
        } else {
            ModelLoaderFactory factory = this.findFactory(modelClass, dataClass);
            if (factory != null) {
                // The factory receives this registry so it can request other loaders. Java
                // monitors are reentrant, so a nested getLoader call from build on the same thread
                // does not block.
                loader = factory.build(this.appContext, this);
                this.cacheLoader(modelClass, dataClass, loader);
            } else {
                // Caches the miss so the supertype scan in findFactory is not repeated for this
                // pair.
                this.cacheNullLoader(modelClass, dataClass);
            }
        }

        return loader;
    }

    private <T, Y> void cacheNullLoader(Class<T> modelClass, Class<Y> resourceClass) {
        this.cacheLoader(modelClass, resourceClass, nullLoader);
    }

    private <T, Y> void cacheLoader(Class<T> modelClass, Class<Y> resourceClass, ModelLoader<T, Y> modelLoader) {
        Map<Class, ModelLoader> resourceToLoaderMap = this.loaderCache.get(modelClass);
        if (resourceToLoaderMap == null) {
            resourceToLoaderMap = new HashMap();
            this.loaderCache.put(modelClass, resourceToLoaderMap);
        }

        resourceToLoaderMap.put(resourceClass, modelLoader);
    }

    private <T, Y> ModelLoader<T, Y> getCachedLoader(Class<T> modelClass, Class<Y> resourceClass) {
        Map<Class, ModelLoader> resourceToLoaderMap = this.loaderCache.get(modelClass);
        return resourceToLoaderMap != null ? (ModelLoader)resourceToLoaderMap.get(resourceClass) : null;
    }

    private <T, Y> ModelLoaderFactory<T, Y> findFactory(Class<T> modelClass, Class<Y> dataClass) {
        Map<Class, ModelLoaderFactory> dataToFactoryMap = this.factories.get(modelClass);
        ModelLoaderFactory result = null;
        if (dataToFactoryMap != null) {
            result = dataToFactoryMap.get(dataClass);
        }

        // Falls back to any registered supertype of modelClass. HashMap iteration order is
        // unspecified, so if several supertypes have a factory for dataClass, which one wins is
        // not fixed.
        if (result == null) {
            Set modelClasses = this.factories.keySet();
            Iterator iterator = modelClasses.iterator();

            while(iterator.hasNext()) {
                Class currentModelClass = (Class)iterator.next();
                if (currentModelClass.isAssignableFrom(modelClass)) {
                    dataToFactoryMap = this.factories.get(currentModelClass);
                    if (dataToFactoryMap != null) {
                        result = dataToFactoryMap.get(dataClass);
                        if (result != null) {
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }
}
