// Stand-in for the GLES1 AndEngine API (no registry serves it): plays nothing (see BaseAudioEntity).
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
}
