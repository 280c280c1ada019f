/*
 * Lists the remote playback commands. Each has a fixed integer id from 0 through 9 in declaration
 * order, which fromId uses to map an int back to its command.
 */
package remoteplayback

enum class RemoteCommand {
  PLAY {
    override fun getId(): Int = 0
  },
  STOP {
    override fun getId(): Int = 1
  },
  PAUSE {
    override fun getId(): Int = 2
  },
  SEEK {
    override fun getId(): Int = 3
  },
  NOW_PLAYING_REQ {
    override fun getId(): Int = 4
  },
  NOW_PLAYING {
    override fun getId(): Int = 5
  },
  PLAYBACK_STATE_REQ {
    override fun getId(): Int = 6
  },
  PLAYBACK_STATE {
    override fun getId(): Int = 7
  },
  PLAYLIST_REQ {
    override fun getId(): Int = 8
  },
  PLAYLIST {
    override fun getId(): Int = 9
  };

  abstract fun getId(): Int

  companion object {
     /**
      * first throws NoSuchElementException when no id matches, which includes null and
      * out-of-range values such as 10.
      */
     fun fromId(value: Int?) = values().first { it.getId() == value }
  }
}
