// Stands for the company backend's friends calls of the MQ chat (friendsStatus, friendsUpdate) within the backend replacement.
package com.lannoro.stubs.backend

import java.util.concurrent.ConcurrentHashMap

/**
 * The chat friends' part of [BackendServer]: each client's book of the others, with their status
 * 0 (stranger), 1 (blocked) or 2 (friend). friendsUpdate with operation 1 blocks, with 2 makes a
 * friend of anyone not blocked; friendsStatus answers the status of friendId in uniqueIdentifier's book.
 */
class FriendsBackend(server: BackendServer) {

    /** (owner, other) -> status. */
    val status = ConcurrentHashMap<Pair<String, String>, Int>()

    init {
        server.soap["friendsUpdate"] = { call ->
            val pair = call.params["uniqueIdentifier"].orEmpty() to call.params["friendId"].orEmpty()
            val operation = call.params["operation"]?.toIntOrNull()
            if (operation == 1) status[pair] = 1 else if (operation == 2 && status[pair] != 1) status[pair] = 2
            BackendServer.success(null).toString()
        }
        server.soap["friendsStatus"] = { call ->
            val pair = call.params["uniqueIdentifier"].orEmpty() to call.params["friendId"].orEmpty()
            BackendServer.success(null).apply { addProperty("status", status[pair] ?: 0) }.toString()
        }
    }
}
