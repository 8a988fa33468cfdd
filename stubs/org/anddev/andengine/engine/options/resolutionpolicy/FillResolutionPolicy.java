// Stand-in for the GLES1 AndEngine API (no registry serves it): the surface view fills its parent.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
