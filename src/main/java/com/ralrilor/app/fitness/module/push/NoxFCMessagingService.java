/*
 * Registers a Firebase messaging service with no overrides of its own.
 */
package com.ralrilor.app.fitness.module.push;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class NoxFCMessagingService extends FirebaseMessagingService {
}
