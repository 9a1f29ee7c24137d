// Small working stand-in of RongCloud IMKit's ProviderManager for this app: the first provider that accepts an
// item draws it (the default one when none does); its index is the item's view type.
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();
    private final IViewProvider<T> defaultProvider;

    public ProviderManager(IViewProvider<T> defaultProvider) {
        this.defaultProvider = defaultProvider;
    }

    public void addProvider(IViewProvider<T> provider) {
        providers.add(provider);
    }

    public void replaceProvider(Class<?> oldProviderClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public List<IViewProvider<T>> getAllProvider() {
        return providers;
    }

    /** The view type for the item, or -1 when no provider draws it. */
    public int getProviderIndex(T item) {
        for (int i = 0; i < providers.size(); i++) if (providers.get(i).isItemViewType(item)) return i;
        return defaultProvider == null ? -1 : providers.size();
    }

    public IViewProvider<T> getProvider(int index) {
        return index < providers.size() ? providers.get(index) : defaultProvider;
    }
}
