// Small working stand-in of RongCloud IMKit's ConversationConfig for this app: the message providers that draw
// the chat (ConversationFragment) and the click listener; only the members the app and this stand-in call.
package io.rong.imkit.config;

import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ProviderManager;

public class ConversationConfig {
    /** Whether the media picker offers videos as well as images. */
    public boolean rc_media_selector_contain_video = false;
    private final ProviderManager<UiMessage> providers = new ProviderManager<>(null);
    private ConversationClickListener clickListener;

    ConversationConfig() {
        providers.addProvider(new TextMessageItemProvider());
    }

    public void replaceMessageProvider(Class<?> oldProviderClass, IMessageProvider<?> provider) {
        providers.replaceProvider(oldProviderClass, provider);
    }

    public void addMessageProvider(IMessageProvider<?> provider) {
        providers.addProvider(provider);
    }

    public ProviderManager<UiMessage> getMessageListProvider() {
        return providers;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        clickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return clickListener;
    }
}
