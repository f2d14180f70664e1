package com.ralrilor.app.fitness.arms.base.delegate

/**
 * Marks a fragment built through BaseFragment's hooks. It declares no members: the hooks are
 * BaseFragment's.
 */
interface IFragment
