package com.mivorio.dev260931.app324044;

/**
 * A component slot of Registry; it declares nothing.
 */
interface ViewComponent
{
}
