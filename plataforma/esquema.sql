-- Database of the platform, shared by the launcher, the match server and the games.
CREATE TABLE IF NOT EXISTS info_jugador (
	id INT AUTO_INCREMENT PRIMARY KEY,
	nombre_usuario VARCHAR(50) NOT NULL UNIQUE,
	correo VARCHAR(100) NOT NULL UNIQUE,
	password VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS ping_pong (
	usuario VARCHAR(50) PRIMARY KEY,
	elo INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS space_defense (
	usuario VARCHAR(50) PRIMARY KEY,
	mejor_puntuacion INT NOT NULL DEFAULT 0
);
