/*
 * Gives the adapters package a Disposable subtype with no extra members.
 */
package app.binding.adapters

import disposable.Disposable

interface Disposer : Disposable
