package com.ralrilor.app.fitness.config.event

/**
 * Posted on EventBus (tag "evaluation") when an evaluation result is shown, so screens that show
 * the user's evaluation can refresh.
 */
class EvaluationEvent
