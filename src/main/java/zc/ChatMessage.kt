package zc

/** One line of the in-call chat as VideoChatAdapter shows it: the text, the sender's avatar, and whether it was received. */
fun ChatMessage(text: String?, avatarUrl: String?, isPeer: Boolean): Triple<String, String, Boolean> =
    Triple(text.orEmpty(), avatarUrl.orEmpty(), isPeer)
