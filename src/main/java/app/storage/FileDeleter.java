package app.storage;

import android.content.Context;

import java.util.HashMap;

/**
 * ! Borra un archivo privado de la aplicación de forma sincronizada.
 */
public final class FileDeleter {
    public static final HashMap cache = new HashMap();

    // ! Atributos
    public final Context context;
    public final String fileName;

    // ! Métodos
    public FileDeleter(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * The lock is held per instance, so two FileDeleter objects for the same file do not wait on
     * each other.
     */
    public final synchronized void delete() {
        context.deleteFile(fileName);
    }

}
