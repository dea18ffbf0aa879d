package com.pelvofen.effect.utils

import android.net.Uri
import app.extension.dropFileExtension
import app.extension.getParentUri
import app.prefs.AppPrefs
import com.pelvofen.effect.utils.FilePathService as CacheDirectory

sealed class CacheLocation {

    /**
     * The main directory of the user. This can contain sub-directories for each project, within which
     * there will be the main directory of the project.
     */
    data class User(
        val userId: Long
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            // Falls back to the given user id when nobody is logged in
            val userId = AppPrefs.getLoginInfo()?.userId ?: userId

            // The root comes from getCacheRootUri, not getStorePathUri, giving
            // <root>/users/user_<id>.
            return CacheDirectory.getCacheRootUri()?.buildUpon()?.appendPath(USERS_DIRNAME)
                ?.appendPath("${USER_DIR_PREFIX}$userId")?.build()
        }
    }

    /**
     * The main directory of a project of the logged-in user.
     */
    data class ProjectDirectory(
        val projectId: Long
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            // With nobody logged in, every project path resolves under user_0, unlike User, which
            // uses its own id.
            val userId = AppPrefs.getLoginInfo()?.userId ?: 0

            return CacheDirectory.getStorePathUri(
                "${USERS_DIRNAME}/${USER_DIR_PREFIX}$userId/${PROJECTS_DIRNAME}/${PROJECT_DIR_PREFIX}$projectId/"
            )
        }
    }

    /**
     * The main directory containing all of the cover directories for each project.
     */
    data class ProjectCoverDirectory(
        val projectId: Long, val createIfNotExists: Boolean
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            val userId = AppPrefs.getLoginInfo()?.userId ?: 0

            return CacheDirectory.getStorePathUri(
                "${USERS_DIRNAME}/${USER_DIR_PREFIX}$userId/${PROJECTS_DIRNAME}/${PROJECT_DIR_PREFIX}$projectId/${COVER_DIRNAME}/",
                null, createIfNotExists
            )
        }
    }

    /**
     * A file with the given name inside the directory of a specific cover of a project.
     */
    data class ProjectCover(
        val projectId: Long, val fileName: String, val fileId: Long
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            val userId = AppPrefs.getLoginInfo()?.userId ?: 0

            // For example, user 5, project 7, fileId 9 and name "a.png" give
            // users/user_5/projects/project_7/covers/cover_9/a.png under the store path.
            return CacheDirectory.getStorePathUri(
                "${USERS_DIRNAME}/${USER_DIR_PREFIX}$userId/${PROJECTS_DIRNAME}/${PROJECT_DIR_PREFIX}$projectId/${COVER_DIRNAME}/${COVER_DIR_PREFIX}$fileId/"
            )?.buildUpon()?.appendPath(fileName)?.build()
        }
    }

    /**
     * Main cache directory for a project.
     */
    data class ProjectCacheDirectory(
        val projectId: Long, val create: Boolean = false
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            val userId = AppPrefs.getLoginInfo()?.userId ?: 0

            return CacheDirectory.getStorePathUri(
                "${USERS_DIRNAME}/${USER_DIR_PREFIX}$userId/${PROJECTS_DIRNAME}/${PROJECT_DIR_PREFIX}$projectId/${CACHE_DIRNAME}/",
                null, create
            )
        }
    }

    /**
     * Directory inside the project cache that mirrors the two parent directories of the imported
     * image at the given path.
     */
    data class ImportedImageCacheDirectory(
        val path: String, val projectId: Long
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            // The directory mirrors the image's grandparent and parent folder names under the
            // project cache. For example, a store path resolving to .../albums/trip/img.jpg gives
            // <project cache>/albums/trip. Null is returned when any step has nothing to give,
            // including a file with fewer than two parent levels.
            val fileUri = CacheDirectory.getFileUriForStorePath(path, false) ?: return null
            // The cache directory is passed create = false, so resolving this location never asks
            // for it to be created.
            val cacheUri = ProjectCacheDirectory(projectId, false).resolveUri() ?: return null
            val parent = fileUri.getParentUri() ?: return null
            val rootParent = parent.getParentUri() ?: return null
            val lastRoot = rootParent.lastPathSegment ?: return null
            val last = parent.lastPathSegment ?: return null

            return cacheUri.buildUpon().appendPath(lastRoot).appendPath(last).build()
        }
    }

    /**
     * Directory which holds the imported image file at the given path.
     */
    data class ImportedImageDirectory(
        val path: String
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            val fileUri = CacheDirectory.getFileUriForStorePath(path, false)
            return fileUri?.getParentUri()
        }
    }

    /**
     * Cache file for loading the original image for image refine.
     */
    data class OriginalImageRefineLoad(
        val fileUri: Uri?
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            val origin = CacheDirectory.getRawOriginCacheUri(fileUri) ?: return null
            // Cache files are named after the source file without its extension plus a suffix per
            // cache kind, so "photo.jpg" becomes "photo_o_i_rl". A null fileUri, or one with no
            // last segment, yields null.
            return fileUri?.dropFileExtension()?.lastPathSegment?.let {
                origin.buildUpon().appendPath("${it}_o_i_rl").build()
            }
        }
    }

    /**
     * Cache file for the effect result of image refine.
     */
    data class EffectImageRefineProcess(
        val fileUri: Uri?
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            val origin = CacheDirectory.getRawOriginCacheUri(fileUri) ?: return null
            return fileUri?.dropFileExtension()?.lastPathSegment?.let {
                origin.buildUpon().appendPath("${it}_e_i_rp").build()
            }
        }
    }

    /**
     * Cache file for loading batches of original thumbnails.
     */
    data class OriginalThumbBatchLoad(
        val fileUri: Uri?
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            val origin = CacheDirectory.getRawOriginCacheUri(fileUri) ?: return null
            return fileUri?.dropFileExtension()?.lastPathSegment?.let {
                origin.buildUpon().appendPath("${it}_o_t_bl").build()
            }
        }
    }

    /**
     * Cache file for batches of thumbnails processed with an effect.
     */
    data class EffectThumbBatchProcess(
        val fileUri: Uri?
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            val origin = CacheDirectory.getRawOriginCacheUri(fileUri) ?: return null
            return fileUri?.dropFileExtension()?.lastPathSegment?.let {
                origin.buildUpon().appendPath("${it}_e_t_bp").build()
            }
        }
    }

    /**
     * Cache file for the face box thumbnail of the given cluster in an image.
     */
    data class OriginalFaceboxThumb(
        val fileUri: Uri?, val clusterID: Int
    ) : CacheLocation() {

        override fun resolveUri(): Uri? {

            val origin = CacheDirectory.getRawOriginCacheUri(fileUri) ?: return null
            return fileUri?.dropFileExtension()?.lastPathSegment?.let {
                // The suffix is the cluster id, so cluster 3 of "photo.jpg" becomes "photo_3".
                origin.buildUpon().appendPath("${it}_$clusterID").build()
            }
        }
    }

    /**
     * Resolves this location to a Uri, or null if it can't be resolved.
     */
    abstract fun resolveUri(): Uri?

    companion object {

        // These names make up the on-disk layout every location above builds, so changing one
        // moves all paths that use it.
        const val USERS_DIRNAME = "users"

        const val USER_DIR_PREFIX = "user_"

        const val PROJECTS_DIRNAME = "projects"

        const val PROJECT_DIR_PREFIX = "project_"

        const val COVER_DIRNAME = "covers"

        const val COVER_DIR_PREFIX = "cover_"

        const val CACHE_DIRNAME = "cache"
    }
}
