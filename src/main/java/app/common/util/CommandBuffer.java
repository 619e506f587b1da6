/*
 * Collects int, string and int-array commands keyed by id from any thread and later forwards them
 * to the Engine in one batch. Each set call replaces the value of a pending command with the same
 * id instead of queueing another, so only the latest value per id is sent. Every method takes the
 * same write lock. flush drains all three lists under that lock, then calls Engine.SendMessage
 * with the lock released and ends with one closing message with code 12.
 */
package app.common.util;

import com.melbeza.photoEdit.engine.Engine;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CommandBuffer {
            /**
             * Only the write lock of this pair is used, so every access to the lists is exclusive.
             */
            public final ReadWriteLock rwLock = new ReentrantReadWriteLock();
            public final Lock writeLock = rwLock.writeLock();

            public class IntCommand {
                public int id;
                public int value;
                public IntCommand(int id, int value) {
                    this.id = id;
                    this.value = value;
                }
            }

            /**
             * Pending int commands in first-set order, with at most one entry per id.
             */
            public ArrayList<IntCommand> intCommands = new ArrayList<>(500);

            /**
             * Appends to the caller's list without clearing it, then empties the buffer, so each
             * command is handed out once.
             */
            public void drainIntCommands(ArrayList<IntCommand> intCommands) {
                writeLock.lock();
                try {
                    for (int i = 0; i < this.intCommands.size(); i++) {
                        intCommands.add(this.intCommands.get(i));
                    }
                    this.intCommands.clear();
                } finally {
                    writeLock.unlock();
                }
            }

            /**
             * Linear search by id; a match keeps its slot and takes the new value. Example:
             * set(3,1), set(5,2), set(3,7) leaves [(3,7),(5,2)], so id 3 is still sent before id
             * 5.
             */
            public void setIntCommand(int id, int value) {
                writeLock.lock();
                try {
                    boolean found = false;
                    for (int i = 0; i < intCommands.size(); i++) {
                        IntCommand command = intCommands.get(i);
                        if (id == command.id) {
                            command.value = value;
                            found = true;
                            break;
                        }
                    }
                    if (!found) intCommands.add(new IntCommand(id, value));
                } finally {
                    writeLock.unlock();
                }
            }

            public class StringCommand {
                public int id;
                public String text;
                public StringCommand(int id, String text) {
                    this.id = id;
                    this.text = text;
                }
            }

            public ArrayList<StringCommand> stringCommands = new ArrayList<>(500);

            public void drainStringCommands(ArrayList<StringCommand> stringCommands) {
                writeLock.lock();
                try {
                    for (int i = 0; i < this.stringCommands.size(); i++) {
                        stringCommands.add(this.stringCommands.get(i));
                    }
                    this.stringCommands.clear();
                } finally {
                    writeLock.unlock();
                }
            }

            /**
             * Same replace-by-id rule as setIntCommand; the text is stored as given.
             */
            public void setStringCommand(int id, String text) {
                writeLock.lock();
                try {
                    boolean found = false;
                    for (int i = 0; i < stringCommands.size(); i++) {
                        StringCommand command = stringCommands.get(i);
                        if (id == command.id) {
                            command.text = text;
                            found = true;
                            break;
                        }
                    }
                    if (!found) stringCommands.add(new StringCommand(id, text));
                } finally {
                    writeLock.unlock();
                }
            }

            public class ArrayCommand {
                public int id;
                /**
                 * Holds the caller's array reference, so changes made to that array before flush
                 * are what gets sent.
                 */
                public int[] values;
                public ArrayCommand(int id, int[] values) {
                    this.id = id;
                    this.values = values;
                }
            }

            public ArrayList<ArrayCommand> arrayCommands = new ArrayList<>(500);

            public void drainArrayCommands(ArrayList<ArrayCommand> arrayCommands) {
                writeLock.lock();
                try {
                    for (int i = 0; i < this.arrayCommands.size(); i++) {
                        arrayCommands.add(this.arrayCommands.get(i));
                    }
                    this.arrayCommands.clear();
                } finally {
                    writeLock.unlock();
                }
            }

            /**
             * A repeated id swaps in the new array reference in the same slot.
             */
            public void setArrayCommand(int id, int[] values) {
                writeLock.lock();
                try {
                    boolean found = false;
                    for (int i = 0; i < arrayCommands.size(); i++) {
                        ArrayCommand command = arrayCommands.get(i);
                        if (id == command.id) {
                            command.values = values;
                            found = true;
                            break;
                        }
                    }
                    if (!found) arrayCommands.add(new ArrayCommand(id, values));
                } finally {
                    writeLock.unlock();
                }
            }

            /**
             * Discards pending commands without sending them.
             */
            public void clear() {
                writeLock.lock();
                try {
                    intCommands.clear();
                    stringCommands.clear();
                    arrayCommands.clear();
                } finally {
                    writeLock.unlock();
                }
            }

            //takes the buffered commands under the lock and sends them to the engine outside of it
            public void flush() {
                // Local lists let the Engine calls run after the lock is released, so setters on
                // other threads are not blocked while messages go out.
                ArrayList<IntCommand> intCommands = new ArrayList<>(40);
                ArrayList<StringCommand> stringCommands = new ArrayList<>(40);
                ArrayList<ArrayCommand> arrayCommands = new ArrayList<>(40);
                // Holding the lock across the three drains makes them one atomic step. The nested
                // lock calls inside them work because the write lock is reentrant.
                writeLock.lock();
                try {
                    drainIntCommands(intCommands);
                    drainStringCommands(stringCommands);
                    drainArrayCommands(arrayCommands);
                } finally {
                    writeLock.unlock();
                }
                // Send order is all int commands, then string, then array, each in buffer order,
                // all with message code 6.
                for (int i = 0; i < intCommands.size(); i++) {
                    IntCommand command = intCommands.get(i);
                    Engine.SendMessage(6, command.id, command.value);
                }
                for (int i = 0; i < stringCommands.size(); i++) {
                    StringCommand command = stringCommands.get(i);
                    Engine.SendMessage(6, command.id, command.text);
                }
                for (int i = 0; i < arrayCommands.size(); i++) {
                    ArrayCommand command = arrayCommands.get(i);
                    Engine.SendMessage(6, command.id, command.values);
                }
                // Sent on every flush, even when no commands were buffered.
                Engine.SendMessage(12, 0, 0);
            }
        }
